package me.ondoc.patient.ui.screens.pincode

import androidx.annotation.DrawableRes
import me.ondoc.patient.R
import pinpad.PinButtonKind

/**
 * The PIN pad's buttons. The type id is the value of the button_type attribute in layouts; symbol
 * is what a press puts into the code being typed (digits only).
 */
enum class PinButtonType(val symbol: Char?) {
    BUTTON_0('0'), BUTTON_1('1'), BUTTON_2('2'), BUTTON_3('3'), BUTTON_4('4'),
    BUTTON_5('5'), BUTTON_6('6'), BUTTON_7('7'), BUTTON_8('8'), BUTTON_9('9'),
    FINGERPRINT(null),
    ERASE(null),
    UNKNOWN(null);

    fun typeId(): Int = ordinal

    fun buttonKind(): PinButtonKind? = when (this) {
        FINGERPRINT, ERASE -> PinButtonKind.ICON
        UNKNOWN -> null
        else -> PinButtonKind.NUMBER_BUTTON
    }

    fun numberCharacter(): Char? = symbol

    @DrawableRes
    fun iconRes(): Int = if (this == FINGERPRINT) R.drawable.ic_fingerprint else R.drawable.ic_pin_erase

    companion object {
        fun fromValue(typeId: Int): PinButtonType = entries.getOrElse(typeId) { UNKNOWN }
    }
}
