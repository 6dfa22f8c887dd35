/*
 * Event that asks the store to resend the code to the phone.
 */
package app.auth.telemed

object RequestCodeAgainEvent : ConfirmCodeViewModel.Event
