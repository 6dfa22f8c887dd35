/*
 * Declares what a date-and-time appointment presenter accepts from its view. It is typed to an
 * AppointmentDateTimeView subtype and also takes on the TaggedPresenter and ArgsAware roles.
 */
package app.appointment.presenter

import app.mvp.TaggedPresenter
import appointment.ArgsAware
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.TimeZoneOffsetModel

interface AppointmentDateTimeContract<View : AppointmentDateTimeView> : TaggedPresenter<View>, ArgsAware {
    fun setTimeZone(selectedTimeZone: TimeZoneOffsetModel)
    fun showTimeZonePicker()
    fun showArguments()
    fun showFilters()
    fun resetDoctor()
    fun loadTimes()
    fun setDoctorId(doctorId: Long)
    fun selectTime(model: TimeModel)
}
