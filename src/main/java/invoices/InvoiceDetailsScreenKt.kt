/*
 * Shows one invoice's details under a top bar with a back button, and downloads the invoice's
 * attached files. The navigator, time zone and base URL come from Koin. The downloader is built
 * once from the hosting Activity and remembered. The destination's state, the zone and the base
 * URL go to detailsShown, and its file callback starts the downloads.
 */
package invoices

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.di2.UrlHolder
import core.R as CoreR
import app.navigation.destinations.Destinations
import billing.InvoiceListItem as IssuerState
import invoice.details.detailsShown
import app.media.picker.FileDownloader
import attachment.ui.ActivityFileDelegate
import finances.R
import app.navigation4.NavigationBar
import app.navigation4.backButton
import org.koin.compose.koinInject
import app.navigation7.Navigator
import app.ui.util2.TimeZoneProvider

@Composable
fun InvoiceDetailsScreen(
  destination: Destinations.Invoices.Destination,
) {
  Box {
    val timeZoneProvider = koinInject<TimeZoneProvider>()
    val urlHolder = koinInject<UrlHolder>()

    val router = koinInject<Navigator>()

    val context = LocalContext.current
    // This cast throws if the composition is hosted by a non-Activity context, so the screen must
    // run inside an Activity.
    val activity = context as Activity

    val activityFileDelegate =
      remember {
        ActivityFileDelegate(activity)
      }

    // Remembering keeps one downloader, tied to the same delegate, across recompositions.
    val fileDownloader = remember { FileDownloader(CoreR.string.app_name, activity, activityFileDelegate) }

    Scaffold(
      topBar = {
        NavigationBar(
          title = stringResource(R.string.finances_service_payments),
          navigationButton = backButton { router.navigate(Navigator.Screen.Back) },
        )
      }
    ) { paddings ->
      Box(modifier = Modifier.padding(paddings)) {
        // The destination's state must be the invoice item type, or the cast throws.
        detailsShown(
          invoice = destination.state as IssuerState,
          zoneId = timeZoneProvider.zoneId(),
          baseUrl = urlHolder.url,
        ) { file ->
          // Files without an address cannot be saved
          val url = file.fileUri ?: return@detailsShown
          val name = file.fileName
          fileDownloader.startDownload(name, url, "Счёт")
        }
      }
    }
  }
}
