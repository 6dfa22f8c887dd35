package healthevents

/**
 * What happens on the health strategy screens, sent through [lorribex.LorriBexDispatcher] and
 * heard through [LorriBexEventsSource]. Not sealed: each listener handles only the events it knows.
 */
interface LorriBexEvent {
    /** Nothing happened; listeners ignore it. */
    object Empty : LorriBexEvent

    /** The user left a flow without finishing it. */
    object Cancelled : LorriBexEvent

    /** The note [noteId] was changed or read. */
    data class NoteUpdated(val noteId: Long) : LorriBexEvent

    /** The doctor's notes were opened with at least one read note. */
    object DoctorNotesOpened : LorriBexEvent

    /** A health plan was requested. */
    object Requested : LorriBexEvent

    /** The strategy screen was shown for the first time. */
    object ScreenViewed : LorriBexEvent

    /** The health strategy was changed; screens showing it reload. */
    object Updated : LorriBexEvent

    /** Updating the health strategy failed. */
    class Error : LorriBexEvent
}
