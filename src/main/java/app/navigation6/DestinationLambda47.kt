package app.navigation6

import androidx.compose.runtime.Composable
import app.download.PdfViewerScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState

/**
 * PdfViewerScreen gets only the destination; the SheetState argument goes unused.
 */
internal val DestinationLambda47: @Composable (Destinations.PdfViewer, SheetState) -> Unit = { destination, _ ->
    PdfViewerScreen(
        destination = destination
    )
}
