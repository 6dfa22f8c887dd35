/*
 * Booking screen contract: captcha and progress, plus opening direct or callback booking with
 * arguments.
 */
package appointment

import app.mvp.CaptchaView
import app.garnezo.presenter.LoadingView as ProgressView
import java.util.HashMap

interface AppointmentBookingView : CaptchaView, ProgressView {

    fun openDirectBooking(arguments: HashMap<String, Any>)
    fun openCallbackBooking(arguments: HashMap<String, Any>)

}
