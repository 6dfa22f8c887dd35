package app.terms.ui

import androidx.compose.runtime.Composable
import app.nav.navigationCommands
import appointment.confirm.ui.ViewTermsContent
import app.navigation.destinations.Destinations

/**
 * Only the destination's title reaches the content; closing it just navigates back.
 */
@Composable
fun ViewTermsScreen(destination: Destinations.Appointment.ViewTerms) {
    val navigationCommands = navigationCommands()
    ViewTermsContent(destination.title) { navigationCommands.navigateBack() }
}
