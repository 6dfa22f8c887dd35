/*
 * Supplies the pull-to-refresh refreshing state, read afresh on every invocation.
 */
package doctor.onduty

import androidx.compose.material3.pulltorefresh.PullToRefreshState

class EmcStartFlagSupplier(private val pullToRefreshState: PullToRefreshState): ()->Boolean{
    override fun invoke(): Boolean = pullToRefreshState.isRefreshing
}
