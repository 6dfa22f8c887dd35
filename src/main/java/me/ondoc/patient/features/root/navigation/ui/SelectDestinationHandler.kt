/*
 * Forwards a bottom-bar item tap to the view model as a selection action. The root screen
 * remembers one instance per view model.
 */
package me.ondoc.patient.features.root.navigation.ui

import app.host.navigation.AppRootViewModel
import app.host.navigation.OnNavigationBarItemSelected
import app.navigation.destinations.Destination as AppScreen

internal class SelectDestinationHandler(
    private val viewModel: AppRootViewModel,
) : Function1<AppScreen, Unit> {

    override fun invoke(it: AppScreen) {
        viewModel.onAction(
            event = OnNavigationBarItemSelected(it)
        )
    }
}
