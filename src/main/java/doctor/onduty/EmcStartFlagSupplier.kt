package doctor.onduty

import ui.pulltorefresh.e_2

/**
 * Adapts pullToRefreshState into a ()->Boolean so callers need not know its type.
 */
class EmcStartFlagSupplier(private val pullToRefreshState: e_2): ()->Boolean{
    override fun invoke(): Boolean = pullToRefreshState.g()
}
