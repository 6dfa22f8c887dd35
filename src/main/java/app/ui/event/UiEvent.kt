package app.ui.event

/** A one-off event a view model hands to its screen outside the screen's own effect type. */
sealed interface UiEvent {
    /** Carries a screen-specific payload (e.g. a picker to open). */
    data class Custom(val payload: Any) : UiEvent
}
