package documentstate

import app.store.BaseStore2

/** The screen shown after a document was signed. */
abstract class DocumentsStateViewModel : BaseStore2<Unit, DocumentsStateViewModel.Event, Nothing>(Unit) {
    sealed interface Event {
        data object DoneClicked : Event
    }
}
