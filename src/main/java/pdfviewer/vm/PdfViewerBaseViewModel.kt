/*
 * Defines the event and effect contract for a PDF viewer store over PdfViewerState. Screen events
 * come from the UI. Result events report finished asynchronous work. Effects are one-off commands
 * to the view, kept apart from state.
 */
package pdfviewer.vm

import java.io.File
import app.store.BaseStore2

abstract class PdfViewerBaseViewModel(
    initialState: PdfViewerState
) : BaseStore2<PdfViewerState, PdfViewerBaseViewModel.PdfViewerEvent, PdfViewerBaseViewModel.PdfViewerEffect>(
    initialState = initialState
) {

    sealed interface PdfViewerEvent {

        /**
         * The file the UI downloads comes back through OnFileDownloadFinished. Failures come back
         * through OnErrorReceived.
         */
        sealed interface ScreenEvent : PdfViewerEvent {

            data object OnBackClicked : ScreenEvent

            data class OnErrorReceived(val cause: Throwable) : ScreenEvent

            data class OnFileDownloadFinished(val file: File) : ScreenEvent

            data object OnPermissionGranted : ScreenEvent

            data object OnRetryClicked : ScreenEvent

            data object OnSignDocumentClicked : ScreenEvent
        }

        /**
         * Failure carries a message that is already readable, not a Throwable. Success carries
         * only the signed flag.
         */
        sealed interface ResultEvent : PdfViewerEvent {
            data class Failure(val cause: String) : ResultEvent

            data class Success(val isSigned: Boolean) : ResultEvent
        }
    }

    /**
     * StartFileDownload and ShowRationale ask the view to act, and ShowGeneralError passes a text
     * to display.
     */
    sealed interface PdfViewerEffect {

        data class ShowGeneralError(val message: String) : PdfViewerEffect

        data object ShowRationale : PdfViewerEffect

        data object StartFileDownload : PdfViewerEffect
    }
}
