/*
 * No-argument callback that dispatches the end-of-news-reached view action to the dashboard view
 * model.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnDismiss(private val viewModel: DashboardViewModel) : ()->Unit {
    override fun invoke() {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnEndOfNewsReachedAction)
    }
}
