/*
 * Selects an item's click mode: none, or a handler with full-size or rounded ripple.
 */
package app.ui.compose2

sealed class ClickBehavior {
    data object NonClickable : ClickBehavior()
    data class ClickableWithFullSizeRipple(val onClicked: () -> Unit) : ClickBehavior()
    data class ClickableWithRoundedRipple(val onClicked: () -> Unit) : ClickBehavior()
}
