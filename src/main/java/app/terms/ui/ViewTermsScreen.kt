/*
 * Shows the terms content under the destination's title and navigates back when that content fires
 * its callback.
 */
package app.terms.ui

import androidx.compose.runtime.Composable
import app.nav.navigationInject as navigationCommands
import appointment.confirm.ui.ViewTerms as ViewTermsContent
import app.navigation.destinations.Destinations

@Composable
fun ViewTermsScreen(destination: Destinations.Appointment.ViewTerms) {
    val navigationCommands = navigationCommands()
    ViewTermsContent(destination.title) { navigationCommands.navigateBack() }
}
