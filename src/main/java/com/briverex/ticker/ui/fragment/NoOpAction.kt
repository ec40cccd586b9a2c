/*
 * A shared callback that does nothing, passed wherever a no-argument action is required.
 */
package com.briverex.ticker.ui.fragment

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
