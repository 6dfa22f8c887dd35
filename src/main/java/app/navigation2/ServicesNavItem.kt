/*
 * Navigation entry for the Services access destination: a services title and icon, a tracking id
 * from its view id, and always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object ServicesNavItem : NavItem {
    override val type = Destination.AccessDestination.Services
    override val trackingId = ViewIds.nav_item_emcmos_services.toLong()
    override val titleRes = StringRes.nav_item_services
    override val iconRes = DrawableIds.ic_services
    override val isSupported = true
}
