package app.servicedetails

import androidx.compose.runtime.Composable
import app.nav.navigationInject as navigationCommands
import app.navigation4.NavigationBar
import app.navigation4.backButton

/**
 * Kept as a composable value so the screen can pass it straight to Scaffold's topBar slot.
 */
object ServiceDetailComposables {

    /**
     * Provides the top bar content for the Service Detail Screen.
     *
     * It includes a back button that allows the user to navigate back to the previous screen.
     */
    val topBarContent: @Composable () -> Unit = {
        val navigator = navigationCommands()
        NavigationBar(
            title = null,
            navigationButton = backButton {
                // The click reuses the navigator obtained when the bar was composed.
                navigator.navigateBack()
            }
        )
    }
}
