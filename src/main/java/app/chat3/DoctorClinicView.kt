/*
 * Callbacks that show a chat price range and navigate to booking a chat appointment.
 */
package app.chat3

import app.mvp.CaptchaView

interface DoctorClinicView : CaptchaView {
    fun showChatPrice(priceFrom: Int, priceTo: Int)

    fun goToMakeChatAppointment(doctorId: Long, clinicId: Long? = null)
}
