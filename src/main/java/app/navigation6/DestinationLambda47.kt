package app.navigation6

import androidx.compose.runtime.Composable
import app.download.PdfViewerScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState as m3_2

/**
 * PdfViewerScreen gets only the destination; the m3_2 argument goes unused.
 */
internal val DestinationLambda47: @Composable (Destinations.PdfViewer, m3_2) -> Unit = { destination, _ ->
    PdfViewerScreen(
        destination = destination
    )
}
