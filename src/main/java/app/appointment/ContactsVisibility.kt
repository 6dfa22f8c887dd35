/*
 * Selects which parts of the clinic contact buttons are shown.
 */
package app.appointment

internal sealed class ContactsVisibility {
    data object AllVisible : ContactsVisibility()
    data object ContactsHidden : ContactsVisibility()
    data object AppointmentHidden : ContactsVisibility()
}
