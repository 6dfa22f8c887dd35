/*
 * Availability screen: progress, then opening booking or doctor selection for a clinic and doctor.
 */
package appointment

import app.mvp.LoadingView
import app.garnezo.presenter.LoadingView as ProgressView
import java.util.HashMap

interface AvailabilityView : LoadingView, ProgressView {

    fun openBooking(args: HashMap<String, Any>)

    fun openDoctorSelection(clinicId: Long, doctorId: Long)

}
