package com.chad.library.c.a.x

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Configuration object for list diffing, used for background work.
 *
 * [diffCallback] [DiffUtil.ItemCallback] for calculating the difference between two non-null
 * items in the list.

 * [backgroundThreadExecutor] [Executor] for running List diffing background work.
 */
class b_2<T>(
    @field:RestrictTo(RestrictTo.Scope.LIBRARY)
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    /**
     * Builder class for [b_2].
     *
     * [mDiffCallback] [DiffUtil.ItemCallback] for calculating the difference between two
     * non-null items in the list.
     */
    class a_2<T>(private val mDiffCallback: DiffUtil.ItemCallback<T>) {

        /**
         * Main-thread executor; stays null unless c() sets it, and is passed to b_2 as it is.
         */
        private var d: Executor? = null
        /**
         * Background executor; null here means a() substitutes the shared pool.
         */
        private var e: Executor? = null

        /**
         * If provided, defines the background executor used to calculate the diff between two
         * lists.

         * If not provided, defaults to a shared fixed thread pool of two threads.
         *
         * `@param` [backgroundThreadExecutor] [Executor] used for background work.
         *
         * `@return` `this`
         */
        fun b(backgroundThreadExecutor: Executor?): a_2<T> {
            // Passing null clears an earlier choice, so a() falls back to the shared pool.
            e = backgroundThreadExecutor
            return this
        }

        /**
         * If provided, defines the executor which posts to the main thread.

         * If not provided, it stays `null`.
         * `@param` [mainThreadExecutor] [Executor] which posts to the main thread.
         *
         * `@return` `this`
         */
        fun c(mainThreadExecutor: Executor?): a_2<T> {
            d = mainThreadExecutor
            return this
        }

        /**
         * Creates a [b_2] with the given parameters.

         * `@return` A new [b_2].
         */
        fun a(): b_2<T> {
            if (e == null) {
                // The lock ensures that concurrent a() calls from any builder create at most one
                // shared pool.
                synchronized(a) {
                    if (b == null) {
                        // Created once and reused by every builder that was given no background
                        // executor.
                        b = Executors.newFixedThreadPool(2)
                    }
                }
                e = b
            }

            // e is non-null here, because the branch above assigned the non-null shared pool.
            return b_2(
                d,
                e!!,
                mDiffCallback
            )
        }

        companion object {
            // Lock used for synchronizing access to b
            private val a = Any()

            // Shared executor for background calculations
            private var b: Executor? = null
        }
    }
}
