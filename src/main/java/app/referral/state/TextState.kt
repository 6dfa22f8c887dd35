/*
 * Represents optional text as hidden, or as visible with its string, and prints as Hidden or
 * Visible(text=...).
 */
package app.referral.state

sealed class TextState {
    data object HiddenText : TextState() {
        override fun toString(): String = "Hidden"
    }

    data class VisibleText(val text: String) : TextState() {
        override fun toString(): String = "Visible(text=$text)"
    }
}
