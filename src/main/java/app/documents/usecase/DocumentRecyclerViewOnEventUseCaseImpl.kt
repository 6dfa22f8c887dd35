package app.documents.usecase

import app.documents.event.DocumentEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps, per med record id, the ids of the documents its list shows; NullifyId drops a record's entry
 * once its screen is gone.
 */
class DocumentRecyclerViewOnEventUseCaseImpl : DocumentRecyclerViewOnEventUseCase {

    private val documentIds = ConcurrentHashMap<Long, List<Long>>()

    override fun onEvent(event: DocumentEvent) {
        when (event) {
            is DocumentEvent.NullifyId -> documentIds.remove(event.medRecordId)
        }
    }
}
