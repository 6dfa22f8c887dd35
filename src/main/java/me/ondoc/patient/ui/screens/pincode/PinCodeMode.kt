package me.ondoc.patient.ui.screens.pincode

/**
 * What the PIN screen is opened for; state() is the keyboard panel's first state for it.
 */
enum class PinCodeMode {
    ENTER_PIN_CODE_TO_ACCESS,
    ADD_PIN_CODE_FIRST_STEP,
    CHANGE_PIN_CODE,
    REMOVE_PIN_CODE;

    fun state(): PinCodePanelState = PinCodePanelState.valueOf(name)
}
