/*
 * Sealed two-state switch with singleton cases Visible and Hidden.
 */
package app.booking.state

sealed class Visibility {
    data object Visible : Visibility()
    data object Hidden : Visibility()
}
