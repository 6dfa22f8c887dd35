package app.cashflow

/** The patients filter's badge: hidden, or shown with a mark while some patient is selected. */
sealed interface BadgeState {

    data object Hidden : BadgeState

    data class Visible(val patientsBadgeShown: Boolean) : BadgeState
}
