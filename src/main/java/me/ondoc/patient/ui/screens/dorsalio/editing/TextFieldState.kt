package me.ondoc.patient.ui.screens.dorsalio.editing

/**
 * The state of a ClickableEditTextView, stored in its text_field_state attribute as value.
 */
enum class TextFieldState(val value: Int) {
    EDITING(0),
    CLICKABLE(1);

    companion object {
        fun fromValue(value: Int): TextFieldState = entries.firstOrNull { it.value == value } ?: EDITING
    }
}
