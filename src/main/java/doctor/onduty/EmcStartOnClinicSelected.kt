/*
 * Forwards a selected clinic card model to the dashboard view model as a clinic-clicked view
 * action, passing the model unchanged.
 */
package doctor.onduty

import app.ui.state.CardStyles.CardSpec
import app.home.state.DashboardViewModel

class EmcStartOnClinicSelected(private val viewModel: DashboardViewModel) : (CardSpec.CardModel) -> Unit {
    override fun invoke(clinic: CardSpec.CardModel) {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnClinicClickedAction(clinic))
    }

}
