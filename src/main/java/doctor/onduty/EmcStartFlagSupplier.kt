package doctor.onduty

import androidx.compose.material3.pulltorefresh.PullToRefreshState as e_2

/**
 * Adapts pullToRefreshState into a ()->Boolean so callers need not know its type.
 */
class EmcStartFlagSupplier(private val pullToRefreshState: e_2): ()->Boolean{
    override fun invoke(): Boolean = pullToRefreshState.isRefreshing
}
