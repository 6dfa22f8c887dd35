package app.host.navigation

import app.host.navigation.AppRootViewModel.AppRootEvent
import navigation.badge.NavigationEvent

/**
 * An event of the legacy home screens (menu, profile, counters), passed on to the root.
 */
internal data class OnLegacyNavigationEvent(val navigationEvent: NavigationEvent) : AppRootEvent
