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

        /** The code screen was passed by without a code. */
        object Skipped : VerificationEvent

        /** No confirmation was needed. */
        object NotRequired : VerificationEvent
    }

    /**
     * Sent by the code screen: Confirmed when it is left by back, ChangeEmail or ChangePhone once
     * the email or phone code has been accepted.
     */
    sealed interface ConfirmationEvent : VerificationEvent {
        object Confirmed : ConfirmationEvent
        object ChangeEmail : ConfirmationEvent
        object ChangePhone : ConfirmationEvent
    }
}
