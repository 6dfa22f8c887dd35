/*
 * Shows one act's details under a top bar whose back button navigates back, and starts a download
 * when one of the act's files is clicked. The act comes from the navigation destination and goes
 * to detailsShown with the time zone and base URL, both taken from Koin. File clicks reach a
 * FileDownloader built on the hosting Activity.
 */
package actdetails

import aa0.detailsShown
import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import attachment.ui.ActivityFileDelegate
import app.resources.R
import app.navigation.destinations.Destinations
import app.media.picker.FileDownloader
import finances.StringRes
import app.nav.navigationInject as currentNavigationRouter
import org.koin.compose.koinInject
import ui.kit.input.AppTheme
import ui.kit.input.cardBackgroundMain
import app.ui.util2.TimeZoneProvider
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.di2.UrlHolder

@Composable
fun ActDetailsScreen(
    destination: Destinations.Finances.ActDetails
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Both the time zone provider and the URL holder are resolved from Koin on each
        // composition, not cached with remember.
        val timeZoneProvider = koinInject<TimeZoneProvider>()
        val urlHolder = koinInject<UrlHolder>()
        val navController = currentNavigationRouter()
        val context = LocalContext.current
        // The screen must be hosted directly in an Activity, because a plain cast throws if
        // LocalContext is a wrapper or another kind of context.
        val activityContext = context as Activity
        // The delegate and the downloader are created once and then kept across recompositions, so
        // a started download keeps the same objects.
        val fileDelegate = remember { ActivityFileDelegate(activityContext) }
        val fileManager = remember {
            FileDownloader(R.string.app_name, activityContext, fileDelegate)
        }

        Scaffold(
            topBar = {
                NavigationBar(
                    style = AppTheme.Colors.cardBackgroundMain,
                    title = stringResource(StringRes.finances_act),
                    navigationIcon = backButton { navController.navigateBack() }
                )
            }
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.Center) {
                // A click on a file that has no fileUri returns from the lambda without starting
                // anything.
                detailsShown(
                    act = destination.fragment,
                    zoneId = timeZoneProvider.zoneId(),
                    baseUrl = urlHolder.url,
                    onFileClicked = { file ->
                        val link = file.fileUri ?: return@detailsShown
                        // Files without a name are not downloaded
                        val displayName = file.fileName ?: return@detailsShown
                        fileManager.startDownload(displayName, link, "Акт")
                    }
                )
            }
        }
    }
}
