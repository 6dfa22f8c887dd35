package me.ondoc.patient.ui.screens.pincode

import androidx.annotation.DrawableRes
import me.ondoc.patient.R

/**
 * One dot of the PIN indicator panel: empty, or filled once a digit is typed for it.
 */
enum class IndicatorState {
    NOT_FILLED,
    FILLED;

    @DrawableRes
    fun imageResId(): Int = if (this == FILLED) R.drawable.ic_pin_indicator_filled else R.drawable.ic_pin_indicator_empty

    companion object {
        fun fromOrdinal(ordinal: Int): IndicatorState = entries.getOrElse(ordinal) { NOT_FILLED }
    }
}
