package documentstate

import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.success.SuccessSignal

/** Tells the document list that a document was signed, so it reloads; Done goes back. */
class DocumentsStateViewModelImpl(
    private val navigation: NavigationCommands<Destinations>,
    documentsStateUpdater: DocumentsStateUpdater,
) : DocumentsStateViewModel() {

    init {
        documentsStateUpdater.update(SuccessSignal.Success)
    }

    override val reducer: (Unit, Event) -> Unit = { state, event ->
        when (event) {
            Event.DoneClicked -> state.also { navigation.navigateBack() }
        }
    }
}
