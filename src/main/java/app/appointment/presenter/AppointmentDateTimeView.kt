/*
 * Defines the screen side of the date-and-time step. On top of LoadingView it receives available
 * dates or an empty state, the location name, the time zone choices and the chosen zone, progress
 * and selection toggles, and argument maps for the appointment, date and time displays.
 */
package app.appointment.presenter

import app.mvp.LoadingView
import me.ondoc.data.models.AppointmentDateModel
import me.ondoc.data.models.TimeZoneOffsetModel

interface AppointmentDateTimeView : LoadingView {
    fun showAppointmentArguments(arguments: HashMap<String, Any>)
    fun setSelectionEnabled(canSelect: Boolean)
    fun showEmptyDates()
    fun showLocationName(name: String)
    fun showDates(dates: List<AppointmentDateModel>, selectedTimeZone: TimeZoneOffsetModel)
    fun setProgressVisible(show: Boolean)
    /**
     * Receives the full zone list together with the current selection.
     */
    fun showTimeZones(selectedTimeZone: TimeZoneOffsetModel, timeZones: List<TimeZoneOffsetModel>)
    fun showSelectedTimeZone(selectedTimeZone: TimeZoneOffsetModel)
    fun showDateArguments(arguments: HashMap<String, Any>)
    fun showTimeArguments(arguments: HashMap<String, Any>)
}
