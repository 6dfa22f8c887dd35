package app.security

import androidx.annotation.StringRes
import me.ondoc.patient.R

/**
 * How long the app may stay in the background before the PIN is asked again. Stored by ordinal.
 */
enum class PinCodeTime(val delayMillis: Long, @StringRes val periodLabel: Int) {
    IMMEDIATELY(0L, R.string.pin_code_time_immediately),
    ONE_MINUTE(60_000L, R.string.pin_code_time_one_minute),
    FIVE_MINUTES(300_000L, R.string.pin_code_time_five_minutes),
    FIFTEEN_MINUTES(900_000L, R.string.pin_code_time_fifteen_minutes),
    ONE_HOUR(3_600_000L, R.string.pin_code_time_one_hour);

    @StringRes
    fun labelRes(): Int = periodLabel

    companion object {
        fun default(): PinCodeTime = IMMEDIATELY

        fun fromPosition(position: Int): PinCodeTime = entries[position]
    }
}
