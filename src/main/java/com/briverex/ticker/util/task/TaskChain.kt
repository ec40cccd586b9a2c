package com.briverex.ticker.util.task

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.briverex.ticker.util.launcher.task.StartupTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue

/**
 * Runs the app's [StartupTask]s one after another, in the order they were added, on one background
 * thread; a task whose [StartupTask.runOnMainThread] is true is handed to the main thread and the
 * chain waits for it before going on. [await] blocks until every task has run.
 *
 * A task that throws stops the chain; [await] then throws its error, as if the start had run the
 * tasks itself.
 */
class TaskChain private constructor() {
    private val tasks = ArrayList<StartupTask>()

    /** Main-thread tasks waiting for [await] on the main thread, ended by [END]. */
    private val mainQueue = LinkedBlockingQueue<Runnable>()
    private val finished = CountDownLatch(1)

    @Volatile
    private var failure: Throwable? = null

    fun add(task: StartupTask): TaskChain {
        task.context = appContext
        tasks.add(task)
        return this
    }

    fun execute() {
        Thread({
            try {
                for (task in tasks) {
                    if (task.runOnMainThread()) runOnMain(task) else task.run()
                }
            } catch (e: Throwable) {
                failure = e
            } finally {
                finished.countDown()
                mainQueue.put(END)
            }
        }, "TASK_CHAIN").start()
    }

    /**
     * The task goes both to the main looper and to [mainQueue]: a main thread blocked in [await]
     * takes it from the queue, a free one runs it from the looper; a FutureTask runs only once.
     */
    private fun runOnMain(task: StartupTask) {
        val future = FutureTask({ task.run() }, Unit)
        mainQueue.put(future)
        Handler(Looper.getMainLooper()).post(future)
        try {
            future.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }

    fun await() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            while (true) {
                val next = mainQueue.take()
                if (next === END) break
                next.run()
            }
        }
        finished.await()
        failure?.let { throw it }
    }

    companion object {
        private val END = Runnable { }
        private lateinit var appContext: Context

        /** Keeps the application context that every added task gets. */
        fun init(context: Context) {
            appContext = context
        }

        fun createInstance(): TaskChain = TaskChain()
    }
}
