/*
 * Maps a java.time Month to its name from string resources. It picks the short variant when
 * isShort is true and the full name otherwise.
 */
package compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.resources.MonthsStringResources
import java.time.Month

@Composable
fun Month.monthAsText( isShort: Boolean = false ): String {
    // The when lists all twelve enum constants, so it is exhaustive without an else branch; each
    // branch calls stringResource, so both forms resolve against the current resources.
    val text = when((this)) {
        // Each branch chooses the resource id first and then reads it once, so only the selected
        // form is looked up.
        Month.JANUARY -> stringResource(if ( isShort ) MonthsStringResources.january_short else MonthsStringResources.january)
        Month.FEBRUARY -> stringResource(if ( isShort ) MonthsStringResources.february_short  else MonthsStringResources.february)
        Month.MARCH -> stringResource(if ( isShort ) MonthsStringResources.march_short  else MonthsStringResources.march)
        Month.APRIL -> stringResource(if ( isShort ) MonthsStringResources.april_short  else MonthsStringResources.april)
        Month.MAY -> stringResource(if ( isShort ) MonthsStringResources.may_short  else MonthsStringResources.may)
        Month.JUNE -> stringResource(if ( isShort ) MonthsStringResources.june_short  else MonthsStringResources.june)
        Month.JULY -> stringResource(if ( isShort ) MonthsStringResources.july_short  else MonthsStringResources.july)
        Month.AUGUST -> stringResource(if ( isShort ) MonthsStringResources.august_short  else MonthsStringResources.august)
        Month.SEPTEMBER -> stringResource(if ( isShort ) MonthsStringResources.september_short  else MonthsStringResources.september)
        Month.OCTOBER -> stringResource(if ( isShort ) MonthsStringResources.october_short  else MonthsStringResources.october)
        Month.NOVEMBER -> stringResource(if ( isShort ) MonthsStringResources.november_short  else MonthsStringResources.november)
        Month.DECEMBER -> stringResource(if ( isShort ) MonthsStringResources.december_short  else MonthsStringResources.december)
    }

    return text
}
