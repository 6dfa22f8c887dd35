/*
 * Requests a dashboard refresh in response to a boolean flag.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartCancelOnTrue(private val viewModel: DashboardViewModel) {
    suspend fun invokeWithFlag(flag: Boolean) {
        // A false flag is a no-op and dispatches nothing.
        if (flag) {
            viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnRefreshRequestedAction)
        }
    }
}
