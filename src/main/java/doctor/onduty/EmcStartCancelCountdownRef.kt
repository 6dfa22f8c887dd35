/*
 * Adapts a countdown view model callback into a call to the dashboard's cancel, passing the
 * argument unchanged.
 */
package doctor.onduty

import app.home.state.DashboardViewModel
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

class EmcStartCancelCountdownRef(private val receiver: DashboardViewModel):(SelroTixCountdownViewModel)->Unit{
    override fun invoke(p1: SelroTixCountdownViewModel) = receiver.cancel(p1)
}
