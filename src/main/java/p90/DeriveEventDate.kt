/*
 * Turns a DateSelection into the event list's date text and text color. The text is resolved with
 * stringResource, so the call needs a composition. Today and yesterday are shown in green, while
 * date-and-time and tomorrow are shown in black.
 */
package p90

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.appointment.model.DateSelection
import uikit.ColorRes
import uikit.StringRes

@Composable
fun DateSelection.deriveEventDateText(): EventDateListUi {
    // The yesterday case works differently from the others. Its label is fetched with no arguments
    // and the date is appended after a single space, while the other cases pass date (and time) as
    // format arguments.
    return when (this) {
        is DateSelection.DateAndTime -> EventDateListUi(
            textId = stringResource(id = StringRes.at, date, time),
            textColor = ColorRes.uikit_black
        )
        is DateSelection.TodayDate -> {
            EventDateListUi(
                textId = stringResource(id = StringRes.today_at, date),
                textColor = ColorRes.uikit_green
            )
        }
        is DateSelection.TomorrowDate -> EventDateListUi(
            textId = stringResource(id = StringRes.tommorow_at, date),
            textColor = ColorRes.uikit_black
        )
        is DateSelection.YesterdayDate -> EventDateListUi(
            textId = buildString { append(stringResource(id = StringRes.yesterday_at), " ", date) },
            textColor = ColorRes.uikit_green
        )
    }
}
