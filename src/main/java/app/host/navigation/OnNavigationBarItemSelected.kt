/*
 * Root event for choosing a bar item, carrying its destination.
 */
package app.host.navigation

import app.host.navigation.AppRootViewModel.AppRootEvent
import app.navigation.destinations.Destination

internal data class OnNavigationBarItemSelected(val item: Destination) : AppRootEvent
