/*
 * Concrete PDF viewer store. It starts in Loading and asks the view to download the file as soon
 * as it is created. Every event goes to a reduce overload chosen by its event family. checkEsia
 * runs the ESIA authorization check and turns its Boolean or error into a result event.
 */
package pdfviewer.vm

import app.chat.reducer.reduce
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import esia.CheckEsiaAuthUseCase as CheckEsiaAuth
import app.logging.Loggable
import app.logging.LoggerFactory
import app.store.launchWithResult as launchOperation

class PdfViewerViewModelImpl(
    private val destination: Destinations.PdfViewer,
    private val navigation: NavigationCommands<Destinations>,
    private val checkEsiaAuth: CheckEsiaAuth
) : PdfViewerBaseViewModel(initialState = PdfViewerState.Loading), Loggable by LoggerFactory.create() {

    /**
     * Runs once for each instance, while the state is still Loading, so the download starts
     * without waiting for a UI event.
     */
    init {
        sendEffect(PdfViewerEffect.StartFileDownload)
    }

    /**
     * Kotlin smart-casts the event in each branch, so each family gets its own reduce overload.
     * Both overloads receive navigation and destination.
     */
    override val reducer: (PdfViewerState, PdfViewerEvent) -> PdfViewerState = { state, event ->
        when (event) {
            is PdfViewerEvent.ScreenEvent -> reduce(state, event, navigation, destination)
            is PdfViewerEvent.ResultEvent -> reduce(state, event, navigation, destination)
        }
    }

    // Checks the ESIA authorization and reports the outcome as a result event.
    fun checkEsia(id: Long) = launchOperation(
        block = { checkEsiaAuth(id) },
        onSuccess = { PdfViewerEvent.ResultEvent.Success(isSigned = it) },
        onError = { PdfViewerEvent.ResultEvent.Failure(cause = it.toReadableMessage()) }
    )
}
