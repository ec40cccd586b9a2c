package com.briverex.ticker.util.launcher.task

import android.content.Context

/**
 * One step of the app start, run by [com.briverex.ticker.util.task.TaskChain] in the order it was
 * added. The chain hands each task the application [context] before it runs.
 */
abstract class StartupTask {
    lateinit var context: Context

    abstract fun run()

    /**
     * True for steps that touch the UI toolkit or objects bound to the main looper; the chain then
     * runs them on the main thread, otherwise on its own background thread.
     */
    open fun runOnMainThread(): Boolean = false

    /**
     * True for steps whose result the first screen reads (theme color, font, analytics). The chain
     * runs every task before [com.briverex.ticker.util.task.TaskChain.await] returns, so these
     * are always done by then.
     */
    open fun needWait(): Boolean = false
}
