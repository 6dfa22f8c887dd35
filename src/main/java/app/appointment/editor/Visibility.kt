/*
 * Two-state show or hide flag, used here for basicSlotsVisibility.
 */
package app.appointment.editor

sealed class Visibility {

    data object Visible : Visibility()
    data object Hidden : Visibility()
}
