/*
 * Opens an insert-event screen filled from a CalendarData, through an app chooser. Begin and end
 * times are always set. Title, description, reminders, location and availability are added only
 * when their state is Filled; Empty leaves the key out. Returns true once the chooser starts, and
 * false when no activity can take the intent.
 */
package app.ui.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.logging.Logger2

fun Context.addToCalendar(calendarData: CalendarData): Boolean {
    var intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarData.startMs)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarData.endMs)
    when (val title = calendarData.titleState) {
        CalendarData.TitleState.Empty -> Unit
        is CalendarData.TitleState.Filled -> {
            intent = intent.putExtra(CalendarContract.Events.TITLE, title.text)
        }
    }
    when (val description = calendarData.descriptionState) {
        CalendarData.DescriptionState.Empty -> Unit
        is CalendarData.DescriptionState.Filled -> {
            intent = intent.putExtra(CalendarContract.Events.DESCRIPTION, description.text)
        }
    }
    // ALLOWED_REMINDERS is deprecated, hence the suppression. reminders.reminder is passed under that
    // key as it is.
    @Suppress("DEPRECATION")
    when (val reminders = calendarData.reminderState) {
        CalendarData.ReminderState.Empty -> Unit
        is CalendarData.ReminderState.Filled -> {
            intent = intent.putExtra(CalendarContract.Calendars.ALLOWED_REMINDERS, reminders.reminder)
        }
    }
    when (val location = calendarData.locationState) {
        CalendarData.LocationState.Empty -> Unit
        is CalendarData.LocationState.Filled -> {
            intent = intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location.text)
        }
    }
    when (val availability = calendarData.availabilityType) {
        CalendarData.AvailabilityType.Empty -> Unit
        is CalendarData.AvailabilityType.Filled -> {
            // availability.type is passed through as given, with no check that it is a valid
            // value.
            intent = intent.putExtra(CalendarContract.Events.AVAILABILITY, availability.type)
        }
    }
    // A null chooser title leaves the heading to the system. Only ActivityNotFoundException is
    // caught and logged; any other exception reaches the caller.
    return try {
        startActivity(Intent.createChooser(intent, null))
        true
    } catch (e: ActivityNotFoundException) {
        Logger2.error("addToCalendar", e, "")
        false
    }
}
