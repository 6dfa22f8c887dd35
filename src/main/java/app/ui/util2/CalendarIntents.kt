package app.ui.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.logging.Logger2

/**
 * Returns true once the chooser starts. Returns false, after logging, when no activity can handle
 * the insert.
 */
fun Context.addToCalendar(calendarData: MediaMetadata): Boolean {
    // The begin and end times are always sent. Every other field is added only when it is set.
    var intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarData.beginTime)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarData.endTime)
    // An Unset field puts no extra on the intent.
    when (val title = calendarData.title) {
        MediaMetadata.Title.Unset -> Unit
        is MediaMetadata.Title.Value -> {
            intent = intent.putExtra(CalendarContract.Events.TITLE, title.value)
        }
    }
    when (val description = calendarData.description) {
        MediaMetadata.Description.Unset -> Unit
        is MediaMetadata.Description.Value -> {
            intent = intent.putExtra(CalendarContract.Events.DESCRIPTION, description.value)
        }
    }
    // ALLOWED_REMINDERS is deprecated, hence the suppression. reminders.value is passed under that
    // key as it is.
    @Suppress("DEPRECATION")
    when (val reminders = calendarData.reminders) {
        MediaMetadata.Reminders.Unset -> Unit
        is MediaMetadata.Reminders.Value -> {
            intent = intent.putExtra(CalendarContract.Calendars.ALLOWED_REMINDERS, reminders.value)
        }
    }
    when (val location = calendarData.location) {
        MediaMetadata.Location.Unset -> Unit
        is MediaMetadata.Location.Value -> {
            intent = intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location.value)
        }
    }
    when (val availability = calendarData.availability) {
        MediaMetadata.Availability.Unset -> Unit
        is MediaMetadata.Availability.Value -> {
            intent = intent.putExtra(CalendarContract.Events.AVAILABILITY, availability.value)
        }
    }
    return try {
        // The chooser lets the user pick which app handles the event. It has no title.
        startActivity(Intent.createChooser(intent, null))
        true
    } catch (e: ActivityNotFoundException) {
        Logger2.error("addToCalendar", e, "")
        false
    }
}
