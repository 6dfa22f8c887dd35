/*
 * Clinic call screen contract: the inherited appointment, callback, room and logout views plus two
 * access-error displays.
 */
package appointment.ui

import appointment.AppointmentTypeView
import app.clinic.ui3.CallbackProcessView
import app.clinic.ui3.RenmeRixRoomView
import auth.presenter.LogoutAware

interface ClinicCallView : AppointmentTypeView,
        CallbackProcessView,
        RenmeRixRoomView,
        LogoutAware {
    fun showPhoneNotVerified()
    fun showForeignProfileError()
}
