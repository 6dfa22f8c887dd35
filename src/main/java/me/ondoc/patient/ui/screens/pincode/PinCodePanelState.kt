package me.ondoc.patient.ui.screens.pincode

import androidx.annotation.StringRes
import me.ondoc.patient.R

/**
 * The steps of the PIN keyboard panel: its title and which of cancel, delete and back it shows.
 */
enum class PinCodePanelState(
    @StringRes val titleRes: Int,
    val showCancel: Boolean,
    val showDelete: Boolean,
    val showBackButton: Boolean,
) {
    ENTER_PIN_CODE_TO_ACCESS(R.string.pin_code_title_enter, false, true, false),
    ADD_PIN_CODE_FIRST_STEP(R.string.pin_code_title_create, true, true, false),
    ADD_PIN_CODE_LAST_STEP(R.string.pin_code_title_repeat, false, true, true),
    CHANGE_PIN_CODE(R.string.pin_code_title_current, true, true, false),
    REMOVE_PIN_CODE(R.string.pin_code_title_current, true, true, false);

    companion object {
        fun defaultState(): PinCodePanelState = ENTER_PIN_CODE_TO_ACCESS

        fun fromOrdinal(ordinal: Int): PinCodePanelState = entries[ordinal]
    }
}
