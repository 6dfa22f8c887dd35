/*
 * Callbacks the date presenter drives: a zone picker and label, per-day slot cards or an empty
 * state, zone visibility, and passing the argument map on.
 */
package appointment2

import java.util.HashMap
import me.ondoc.data.models.AppointmentDateModel
import me.ondoc.data.models.TimeZoneOffsetModel
import app.mvp.LoadingView

interface AppointmentDateView : LoadingView {
    fun showTimeZonePicker(selectedTimeZone: TimeZoneOffsetModel, timeZones: List<TimeZoneOffsetModel>)

    fun showSelectedTimeZone(selectedTimeZone: TimeZoneOffsetModel)

    fun showDates(dates: List<AppointmentDateModel>, selectedTimeZone: TimeZoneOffsetModel)

    fun setTimeZoneVisibility(show: Boolean)

    fun showEmptyState()

    fun updateArguments(arguments: HashMap<String, Any>)

    fun openBooking(arguments: HashMap<String, Any>)
}
