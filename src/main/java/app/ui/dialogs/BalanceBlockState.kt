package app.ui.dialogs

import androidx.compose.ui.graphics.Color

/** A dialog button: its text, text colour and click action. */
sealed class BalanceBlockState {
    abstract val text: String
    abstract val color: Color
    abstract val onClick: () -> Unit

    /** A button with the icon image before its text. */
    data class Error(
        val image: Int,
        override val text: String,
        override val color: Color,
        override val onClick: () -> Unit,
    ) : BalanceBlockState()

    /** A text-only button. */
    data class Loaded(
        override val text: String,
        override val color: Color,
        override val onClick: () -> Unit,
    ) : BalanceBlockState()
}
