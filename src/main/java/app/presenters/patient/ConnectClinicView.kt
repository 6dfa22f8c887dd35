/*
 * Screen contract for linking the patient to a clinic with a code. It adds profile, access,
 * progress and error callbacks to captcha display.
 */
package app.presenters.patient

import app.mvp.CaptchaView

interface ConnectClinicView : CaptchaView {
    fun showFullName(firstName: String?, lastName: String?, patronymic: String?)
    fun showNoAccess()
    fun showAccessGranted()
    fun showAvatar(avatarUri: String?, sex: Int)
    fun showBirthDate(date: Long?)
    fun showConnecting()
    fun showConnected()
    fun showError(error: Throwable)
}
