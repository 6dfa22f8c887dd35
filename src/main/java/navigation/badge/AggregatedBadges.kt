/*
 * Holds the badge-decorated bottom and side menu items plus an app-wide badge number.
 */
package navigation.badge

data class AggregatedBadges(
    val bottomMenuItems: List<RootNavigationWithBadge>,
    val sideMenuItems: List<RootNavigationWithBadge>,
    val appBadge: Int,
)
