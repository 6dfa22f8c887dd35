package appointment

import app.mvp.LoadingView

/**
 * Screen offering callback, chat or a phone call for a clinic and doctor.
 */
interface AppointmentTypeView : LoadingView {
    fun showCallbackAvailability(isAvailable: Boolean, clinicCallBackId: Long)
    fun showChatAvailability(isAvailable: Boolean, renmeRixId: Long)
    fun showClinicDoctor(clinicId: Long, doctorId: Long)
    fun showCallPhone(isAvailable: Boolean, clinicCallPhone: String?)
    fun showDoctorId(doctorId: Long)
}
