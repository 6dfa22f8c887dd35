package app.clinic.mapper

/**
 * Takes the doctor profile screen's events. The profile view model is bound under this type.
 */
interface ProfileEventSink {

    fun onEvent(event: ProfileEvent)

    /** One thing the user did on the profile, or one result the view model got back. */
    interface ProfileEvent

    /** A one-off message the screen shows. */
    sealed interface Message {
        data class Snackbar(val message: String) : Message
        data class Toast(val message: String) : Message
    }

    /** What the profile's bottom sheet shows. */
    interface Event
}
