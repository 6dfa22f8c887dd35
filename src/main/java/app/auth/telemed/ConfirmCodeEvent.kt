package app.auth.telemed

/**
 * The one-time code the user typed, to be checked by the backend.
 */
class ConfirmCodeEvent(val code: String) : ConfirmCodeViewModel.Event
