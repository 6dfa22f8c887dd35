/*
 * Three screen states: loading, a shown file with its action button state, or error.
 */
package pdfviewer.vm

import app.ui.state.CtaButtonState
import java.io.File

sealed class PdfViewerState {

    data object Loading : PdfViewerState()

    data class PdfShown(
        val file: File,
        val ctaBtnState: CtaButtonState
    ) : PdfViewerState()

    data object Error : PdfViewerState()
}
