/*
 * Navigation entry for the Settings2 access destination, with a settings title and icon, tracked
 * via its view id and always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object SettingsNavItem : NavItem {
    override val type = Destination.AccessDestination.Settings2

    override val trackingId = ViewIds.nav_item_settings.toLong()
    override val titleRes = StringRes.nav_item_settings
    override val iconRes = DrawableIds.ic_nav_settings
    override val isSupported = true
}
