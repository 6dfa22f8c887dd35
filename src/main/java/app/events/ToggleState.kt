/*
 * Two-valued toggle with Hidden and Visible states and no payload.
 */
package app.events

sealed class ToggleState {
    data object Hidden : ToggleState()
    data object Visible : ToggleState()
}
