package app.booking.state

/** An action of the event details footer; the footer draws a button for it or leaves the slot empty. */
sealed interface ButtonAction {
    /** Archive the event. */
    data object ArchiveAction : ButtonAction

    /** Decline the event. */
    data object PrimaryAction : ButtonAction

    /** Confirm the event. */
    data object CallAction : ButtonAction

    /** Add a card to pay with. */
    data object RetryAction : ButtonAction

    /** No button. */
    data object DismissAction : ButtonAction

    sealed interface DetailsAction : ButtonAction {
        data object MoreDetails : DetailsAction
        data object Collapse : DetailsAction
    }

    sealed interface ReturnAction : ButtonAction {
        data object Pay : ReturnAction
        /** Paying is not the user's to do (a view-only family profile): no button. */
        data object Reopen : ReturnAction
    }

    sealed interface SecondaryAction : ButtonAction {
        data object Cancel : SecondaryAction
        /** Cancelling is switched off: no button. */
        data object Remind : SecondaryAction
    }
}
