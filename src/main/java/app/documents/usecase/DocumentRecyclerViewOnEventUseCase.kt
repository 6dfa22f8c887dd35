package app.documents.usecase

import app.documents.event.DocumentEvent

/**
 * Takes the events of the screens that list a med record's documents.
 */
interface DocumentRecyclerViewOnEventUseCase {

    fun onEvent(event: DocumentEvent)
}
