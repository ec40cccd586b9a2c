/*
 * Checks that TaskChain runs StartupTasks in the order added, each on the thread it asks for, that
 * await() waits for all of them, and that a failure stops the chain and is rethrown by await().
 */
package com.briverex.ticker.util.task

import android.app.Application
import android.os.Looper
import com.briverex.ticker.util.launcher.task.StartupTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskChainTest {

    /**
     * Records "name@thread" when it completes, so the log shows both the order and the thread of
     * each task.
     */
    private class Step(
        private val name: String,
        private val log: MutableList<String>,
        private val onMain: Boolean = false,
        private val error: RuntimeException? = null
    ) : StartupTask() {
        override fun run() {
            // Background steps sleep 20 ms, so any step that ran without waiting for the one
            // before would show up out of order in the log.
            Thread.sleep(if (onMain) 0 else 20)
            error?.let { throw it }
            val thread = if (Looper.myLooper() == Looper.getMainLooper()) "main" else "bg"
            log.add("$name@$thread")
        }

        override fun runOnMainThread(): Boolean = onMain
    }

    @Test
    fun runsTasksInOrderOnTheirThreadsAndAwaitWaitsForAll() {
        // Synchronized, since steps add to the log from both the main and background threads.
        val log = Collections.synchronizedList(ArrayList<String>())
        // The chain hands this application to its tasks, which the last assertion checks.
        TaskChain.init(RuntimeEnvironment.getApplication())
        val first = Step("a", log)
        val chain = TaskChain.createInstance()
            .add(first).add(Step("b", log, onMain = true)).add(Step("c", log))
        chain.execute()
        // await() returns only after the last step has finished, so the full log can be compared.
        chain.await()
        assertEquals(listOf("a@bg", "b@main", "c@bg"), log)
        assertSame(RuntimeEnvironment.getApplication(), first.context)
    }

    @Test
    fun aFailingTaskStopsTheChainAndAwaitThrowsIt() {
        val log = Collections.synchronizedList(ArrayList<String>())
        TaskChain.init(RuntimeEnvironment.getApplication())
        val error = IllegalStateException("broken step")
        val chain = TaskChain.createInstance()
            .add(Step("a", log, onMain = true, error = error)).add(Step("b", log))
        chain.execute()
        try {
            chain.await()
            fail("await() should throw the task's error")
        } catch (e: IllegalStateException) {
            assertSame(error, e)
        }
        // An empty log shows that neither step added an entry.
        assertEquals(emptyList<String>(), log)
    }
}
