package medication

import androidx.annotation.StringRes
import me.ondoc.patient.R

/**
 * How long a medication intake is put off when the user asks to be reminded later; ticks is that
 * delay in seconds.
 */
enum class MedicationReminderType(@StringRes val label: Int, val ticks: Int) {
    IN_15_MINUTES(R.string.medicine_remind_in_15_minutes, 15 * 60),
    IN_30_MINUTES(R.string.medicine_remind_in_30_minutes, 30 * 60),
    IN_1_HOUR(R.string.medicine_remind_in_1_hour, 60 * 60),
}
