/*
 * Forwards a bottom-bar item long tap to the view model as a long-tap action. The root screen
 * remembers one instance per view model.
 */
package me.ondoc.patient.features.root.navigation.ui

import app.host.navigation.AppRootViewModel
import app.host.navigation.OnNavigationBarItemLongTap
import app.navigation.destinations.Destination as AppScreen

internal class SelectOtherHandler(
    private val viewModel: AppRootViewModel,
) : Function1<AppScreen, Unit> {

    override fun invoke(it: AppScreen) {
        viewModel.onAction(
            event = OnNavigationBarItemLongTap(it)
        )
    }
}
