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
    }
}
