/*
 * No-argument callback that dispatches the clinic-visit consultation-type action to the dashboard
 * view model.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnPhoneClick(private val viewModel: DashboardViewModel) : ()->Unit {
    override fun invoke() {

        viewModel.dispatch(DashboardViewModel.Event.ViewAction.ConsultationTypeAction.ClinicVisitAction)
    }

}
