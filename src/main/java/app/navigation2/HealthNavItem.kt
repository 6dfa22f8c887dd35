/*
 * Navigation entry for the Health access destination, with a health title and icon, tracked by its
 * view id and always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object HealthNavItem : NavItem {
    override val type = Destination.AccessDestination.Health
    override val trackingId = ViewIds.nav_item_health.toLong()
    override val titleRes = StringRes.nav_item_health
    override val iconRes = DrawableIds.ic_nav_health
    override val isSupported = true
}
