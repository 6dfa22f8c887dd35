/*
 * The view contract for the three verification outcomes, plus captcha, chat-room and
 * callback-process behaviour.
 */
package app.clinic.select2

import app.clinic.ui3.CallbackProcessView
import app.clinic.ui3.RenmeRixRoomView
import app.mvp.CaptchaView

interface ClinicCallBackView : CaptchaView,
    RenmeRixRoomView,
    CallbackProcessView {

    fun showPhoneVerificationPrompt()

    fun showClinicCallAllowed()

    fun showOwnerOnlyMessage()
}
