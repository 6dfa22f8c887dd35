/*
 * Declares the callbacks through which the room presenter drives the header, input and file-send
 * controls, progress and errors, and navigation to the room's owner.
 */
package chat3

import app.mvp.CaptchaView

interface ChatRoomView : CaptchaView {
    fun setInputAccess(canWrite: Boolean, canRead: Boolean)
    fun setAnonymous(isAnonymous: Boolean)
    fun showAlert(message: String?)
    fun setBlocked(isBlocked: Boolean)
    fun openRoom(roomId: Long)
    fun setRoomName(name: String?)
    fun openClinic(clinicId: Long)
    fun openPatient(patientId: Long)
    fun setRequestProgress(isInProgress: Boolean, error: Throwable? = null)
    fun setFileSendEnabled(isEnabled: Boolean)
    fun openDoctor(doctorId: Long)
    fun setRoomType(roomType: String?)
}
