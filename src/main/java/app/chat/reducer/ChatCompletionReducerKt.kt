/*
 * Reduces signing-result events for the PDF viewer. State only changes while the PDF is shown: the
 * CTA button is re-enabled, and then an error effect is emitted or navigation moves on. In Error
 * or Loading, the value returned by logUnexpectedState becomes the new state.
 */
package app.chat.reducer

import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.ui.state.CtaButtonState
import logging.logUnexpectedState
import pdfviewer.vm.PdfViewerBaseViewModel.PdfViewerEffect
import pdfviewer.vm.PdfViewerBaseViewModel.PdfViewerEvent
import pdfviewer.vm.PdfViewerState
import pdfviewer.vm.PdfViewerViewModelImpl

internal fun PdfViewerViewModelImpl.reduce(
    state: PdfViewerState,
    event: PdfViewerEvent.ResultEvent,
    navigation: NavigationCommands<Destinations>,
    destination: Destinations.PdfViewer,
): PdfViewerState {
    // OnSignDocumentClicked in the screen reducer puts the button into Loading, and both outcomes
    // here set it back to Enabled.
    return when (event) {
        is PdfViewerEvent.ResultEvent.Failure -> {
            when (state) {
                PdfViewerState.Error,
                PdfViewerState.Loading,
                -> logUnexpectedState(state, event)
                is PdfViewerState.PdfShown -> {
                    val updatedBtnState = state.copy(ctaBtnState = CtaButtonState.Enabled)
                    // The effect is sent before the updated state is returned, so the error shows
                    // while the user stays on the PDF with a usable button.
                    sendEffect(PdfViewerEffect.ShowGeneralError(message = event.cause))
                    updatedBtnState
                }
            }
        }
        is PdfViewerEvent.ResultEvent.Success -> {
            when (state) {
                PdfViewerState.Error,
                PdfViewerState.Loading,
                -> logUnexpectedState(state, event)
                is PdfViewerState.PdfShown -> {
                    val updatedBtnState = state.copy(ctaBtnState = CtaButtonState.Enabled)
                    // A signed result leads to SignSuccess with default params. An unsigned one
                    // leads to SignByUrl, but only for a Url target.
                    if (event.isSigned) {
                        navigation.forwardTo(
                            Destinations.Documents.Pdf.Signing.SignSuccess(
                                params = Destinations.Documents.Pdf.Signing.SignSuccess.Params.Default,
                            ),
                        )
                    } else {
                        val target = destination.target
                        // For any non-Url target nothing is navigated, and the only change is the
                        // re-enabled button.
                        if (target is Destinations.Destination.Target.Url) {
                            navigation.forwardTo(
                                Destinations.Documents.Pdf.Signing.SignByUrl(
                                    url = target.url,
                                ),
                            )
                        }
                    }
                    updatedBtnState
                }
            }
        }
    }
}
