package app.consultations

/**
 * Single stateless instance for callers that need a processing listener.
 */
object ProcessingCallback : (Boolean) -> Unit {

    // Ignores the processing state.
    override fun invoke(isProcessing: Boolean) {}
}
