/*
 * Root event for a long tap on a bar item, carrying its destination.
 */
package app.host.navigation

import app.host.navigation.AppRootViewModel.AppRootEvent
import app.navigation.destinations.Destination

internal data class OnNavigationBarItemLongTap(val item: Destination) : AppRootEvent
