package formatting

import android.content.Context
import me.ondoc.patient.R

/**
 * Formats a duration given in hours as a counted phrase ("1 hour", "24 hours").
 */
object DurationFormatter {
    fun format(hours: Int, context: Context): String =
        context.resources.getQuantityString(R.plurals.hours, hours, hours)
}
