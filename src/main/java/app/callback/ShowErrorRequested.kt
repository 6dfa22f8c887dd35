package app.callback

/**
 * Asks to show [cause] as an error; the reducer passes it unchanged into Effect.ShowError.
 */
data class ShowErrorRequested(
    val cause: String
) : CallbackBaseViewModel.Event
