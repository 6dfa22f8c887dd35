package app.security2

import android.content.Context
import me.ondoc.patient.R

/** After how many months without sign-in the account is frozen (the profile's freezeAfterMonths); NEVER: not frozen. */
enum class IssuerState(val months: Int?) {
    NEVER(null),
    THREE_MONTHS(3),
    SIX_MONTHS(6),
    TWELVE_MONTHS(12);

    /** The "type" the auto-freeze endpoint takes. */
    fun apiValue(): String = months?.toString() ?: "never"

    fun getTitle(context: Context): String =
        months?.let { "$it ${context.getString(R.string.month)}" } ?: context.getString(R.string.turn_off)

    companion object {
        fun fromFreezeAfterMonths(months: Int?): IssuerState = entries.firstOrNull { it.months == months } ?: NEVER
    }
}
