package app.documents.event

/**
 * Events sent to the documents' list use case by the screens that show a med record's documents.
 */
sealed interface DocumentEvent {

    /** The screen of this med record is gone: the state kept for its id is dropped. */
    data class NullifyId(val medRecordId: Long) : DocumentEvent
}
