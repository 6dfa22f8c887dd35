/*
 * View operations for picking and showing a callback date and time.
 */
package app.clinic.ui3

import app.mvp.CaptchaView

interface CallbackTimeView : CaptchaView {

    fun showTimePicker(time: Long)

    fun showSelectedTime(time: Long)

    fun showTime(hours: Int, minutes: Int)

    fun showDate(date: Long)

}
