/*
 * Paged service list view that can open specialist booking, advance a step, or receive the filled
 * arguments.
 */
package appointment2

import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel
import app.mvp.PagedView
import java.util.HashMap

interface DoctorSpecializationView : PagedView<DoctorSpecializationServiceViewModel> {
    fun openSpecialistBooking(clinicId: Long, doctorId: Long)

    fun openNextStep()

    fun showArguments(args: HashMap<String, Any>)
}
