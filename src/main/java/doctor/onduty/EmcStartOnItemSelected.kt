/*
 * Forwards a tapped home widget to the dashboard view model wrapped in a widget-clicked view
 * action.
 */
package doctor.onduty

import app.home.state.DashboardViewModel
import app.home.state.HomeWidget

class EmcStartOnItemSelected(private val viewModel: DashboardViewModel) : (HomeWidget) -> Unit {
    override fun invoke(it: HomeWidget) {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnWidgetClickedAction(it))
    }

}
