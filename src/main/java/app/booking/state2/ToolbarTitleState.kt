package app.booking.state2

/** A new referral or an existing one: picks the toolbar title and how the form is sent. */
sealed class ToolbarTitleState {
    data object AddMode : ToolbarTitleState()
    data object EditMode : ToolbarTitleState()
}
