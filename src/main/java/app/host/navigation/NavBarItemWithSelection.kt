package app.host.navigation

import navigation.badge.BadgeState
import app.navigation.destinations.Destination

/**
 * @property [iconImageUrl] Identifies the custom icon to be used for this navbar item.
 */
data class NavBarItemWithSelection(
    val item: Destination,
    val isSelected: Boolean,
    val badge: BadgeState,
    val iconImageUrl: String?,
)
