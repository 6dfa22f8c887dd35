/*
 * Shows a PDF file as a vertically scrolling list of page images, with a sign button below when
 * the mode allows signing. The document is opened once and closed when the composable leaves
 * composition. Each list item loads its page when it enters composition and unloads it on
 * disposal, so only pages the LazyColumn currently composes hold bitmaps. Until a bitmap arrives,
 * an empty box sized to the page's scaled height holds its place in the list.
 */
package app.pdfviewer

import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.navigation.destinations.Destinations
import app.strings.R
import app.ui.compose2.CtaButtonOnElevatedPanel as ctaButtonOnElevatedPanel
import app.ui.state.CtaButtonState
import compose.ext.toDpFromInt
import java.io.File

@Composable
fun PdfReader(
  mode: Destinations.DocumentDetails.Mode,
  file: File,
  onSignDocumentClicked: () -> Unit
) {
  // remember has no key, so a different file passed on recomposition keeps showing the first
  // document.
  val document = remember {
    PdfDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
  }

  // Closing here releases the renderer and descriptor and recycles any loaded page bitmaps.
  DisposableEffect(Unit) {
    onDispose { document.close() }
  }

  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // weight(1f) gives the list the height left after the button, keeping the button on screen.
    LazyColumn(
      modifier = Modifier.weight(1f)
    ) {
      items(document.pageCount) { index ->
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
          val page = document.pages[index]

          // Runs once per item composition; scrolling an item out disposes it and frees its
          // bitmap.
          DisposableEffect(Unit) {
            page.load()

            onDispose {
              page.unload()
            }
          }

          // The bitmap is set from a background coroutine, and collecting it here recomposes the
          // item when it arrives.
          val bitmap by page.bitmapState.collectAsState()
          val imageBitmap = bitmap?.asImageBitmap()
          if (imageBitmap != null) {
            Image(
              bitmap = imageBitmap,
              contentDescription = null,
              modifier = Modifier.fillMaxWidth(),
              contentScale = ContentScale.Fit
            )
          } else {
            // constraints.maxWidth is in pixels, so the scaled height is passed through
            // toDpFromInt before sizing the placeholder.
            Box(
              modifier = Modifier.fillMaxWidth().height(
                toDpFromInt(page.getScaledHeight(constraints.maxWidth))
              )
            )
          }
        }
      }
    }

    if (mode is Destinations.DocumentDetails.Mode.Signable) {
      ctaButtonOnElevatedPanel(
        text = stringResource(R.string.emc_signed_documents_sign_button),
        ctaButtonState = CtaButtonState.Enabled,
        onClick = { onSignDocumentClicked() }
      )
    }
  }
}
