package confirmation.vm

interface VerificationEventListener {

    fun onEvent(event: VerificationEvent)

    /**
     * Sealed, so a when over an event can be exhaustive without else.
     */
    sealed interface VerificationEvent {

        object Confirmed : VerificationEvent

        object Dismissed : VerificationEvent

        object Restarted : VerificationEvent

        /** The phone's code was accepted; checks still pending after it are passed by. */
        object Skipped : VerificationEvent

        /** The e-mail's code was accepted; nothing is left to confirm. */
        object NotRequired : VerificationEvent
    }

    /**
     * The code screen's names for the events it sends: Confirmed when it is closed (by back, or
     * before a change event once a code is accepted), ChangeEmail or ChangePhone once the email
     * or phone code has been accepted.
     */
    object ConfirmationEvent {
        val Confirmed: VerificationEvent = VerificationEvent.Confirmed
        val ChangeEmail: VerificationEvent = VerificationEvent.NotRequired
        val ChangePhone: VerificationEvent = VerificationEvent.Skipped
    }
}
