/*
 * Reduces the PDF viewer's screen events into a new state plus one-off effects. Retry and a
 * granted permission both request a download through the StartFileDownload effect. A finished
 * download shows the file with an enabled button, and an error shows a message and switches to
 * Error. Signing is started here, and its outcome is handled by the result reducer.
 */
package app.chat.reducer

import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.network2.toReadableMessage
import app.ui.state.CtaButtonState
import logging.logUnexpectedState
import pdfviewer.vm.PdfViewerBaseViewModel.PdfViewerEffect
import pdfviewer.vm.PdfViewerBaseViewModel.PdfViewerEvent
import pdfviewer.vm.PdfViewerState
import pdfviewer.vm.PdfViewerViewModelImpl

internal fun PdfViewerViewModelImpl.reduce(
    state: PdfViewerState,
    event: PdfViewerEvent.ScreenEvent,
    navigation: NavigationCommands<Destinations>,
    destination: Destinations.PdfViewer,
): PdfViewerState =
    when (event) {
        PdfViewerEvent.ScreenEvent.OnBackClicked -> {
            navigation.navigateBack()
            state
        }
        // Retry switches to Loading at once while the effect starts the download. A granted
        // permission keeps the current state instead.
        PdfViewerEvent.ScreenEvent.OnRetryClicked -> {
            sendEffect(PdfViewerEffect.StartFileDownload)
            PdfViewerState.Loading
        }
        is PdfViewerEvent.ScreenEvent.OnFileDownloadFinished -> {
            PdfViewerState.PdfShown(file = event.file, ctaBtnState = CtaButtonState.Enabled)
        }
        is PdfViewerEvent.ScreenEvent.OnPermissionGranted -> {
            sendEffect(PdfViewerEffect.StartFileDownload)
            state
        }
        PdfViewerEvent.ScreenEvent.OnSignDocumentClicked -> {
            when (state) {
                PdfViewerState.Error,
                PdfViewerState.Loading,
                -> logUnexpectedState(state, event)
                is PdfViewerState.PdfShown -> {
                    // The button stays Loading until a result event re-enables it. checkEsia
                    // receives the id from the Url target.
                    val updatedBtnState = state.copy(ctaBtnState = CtaButtonState.Loading)
                    val target = destination.target
                    if (target is Destinations.Destination.Target.Url) {
                        checkEsia(target.id)
                    }
                    updatedBtnState
                }
            }
        }
        is PdfViewerEvent.ScreenEvent.OnErrorReceived -> {
            // The cause is turned into readable text before the message is shown.
            sendEffect(PdfViewerEffect.ShowGeneralError(message = event.cause.toReadableMessage()))
            PdfViewerState.Error
        }
    }
