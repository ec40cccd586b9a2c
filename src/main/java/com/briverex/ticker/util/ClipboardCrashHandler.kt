/*
 * Captures the stack trace of any uncaught exception as plain text and puts it on the system
 * clipboard. It then hands the exception on to whichever default handler was in place before.
 * install must run first: it records that earlier handler and registers this object as the
 * process-wide default. Calling install again replaces the stored settings and the saved handler.
 */
package com.briverex.ticker.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.Utils
import java.io.PrintWriter
import java.io.StringWriter

object ClipboardCrashHandler : Thread.UncaughtExceptionHandler {
    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private var maxEntries = 0
    private var listener: LogProvider? = null

    interface LogProvider {
        fun getLogText(): String
    }

    /**
     * Prints the whole trace, including its causes, into an in-memory writer; a null exception
     * yields an empty string.
     */
    private fun stackTraceOf(exception: Throwable?): String {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        exception?.printStackTrace(printWriter)
        return writer.toString()
    }

    fun install(
        context: Context,
        maxNum: Int = 1,
        listener: LogProvider? = null,
    ) {
        maxEntries = maxNum
        this.listener = listener
        // Saved before this object replaces it, so uncaughtException can chain to it; if none was
        // set, handling ends after the copy.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread?, exception: Throwable?) {
        val crashText = stackTraceOf(exception)
        val clipData = ClipData.newPlainText("iTime", crashText)
        val manager = Utils.getApp()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(clipData)
        // Runs only after the clip is set, so the trace is copied before the earlier handler,
        // which may end the process, gets control.
        previousHandler?.uncaughtException(thread, exception)
    }
}
