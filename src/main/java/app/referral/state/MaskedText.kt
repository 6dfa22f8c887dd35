/*
 * Text that is either hidden, or visible carrying its string.
 */
package app.referral.state

sealed class MaskedText {
    data object Hidden : MaskedText()

    data class Visible(@Suppress("MemberVisibilityCanBePrivate") val text: String) : MaskedText()
}
