/*
 * Pairs one navigation destination with the badge state shown on it.
 */
package navigation.badge

import app.navigation.destinations.Destination

data class RootNavigationWithBadge(
    val rootNavigation: Destination,
    val badge: BadgeState
)
