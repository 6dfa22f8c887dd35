/*
 * Paged list of doctor specialization service items that can show its arguments and open booking
 * for a clinic and doctor.
 */
package app.drabebex

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel

interface SpecializationServiceView : PagedView<DoctorSpecializationServiceViewModel> {
    fun showArguments(args: HashMap<String, Any>)
    fun openBooking(clinicId: Long, doctorId: Long)
}
