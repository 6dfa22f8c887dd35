/*
 * Forwards a selected specialized doctor reference to the dashboard view model wrapped in a
 * doctor-clicked view action.
 */
package doctor.onduty

import clinics.ClinicRef
import app.home.state.DashboardViewModel

class EmcStartOnDoctorSelected (private val viewModel: DashboardViewModel) : (ClinicRef.Specialized.Doctor) -> Unit {
    override fun invoke(doctor: ClinicRef.Specialized.Doctor) {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnDoctorClickedAction(doctor))
    }

}
