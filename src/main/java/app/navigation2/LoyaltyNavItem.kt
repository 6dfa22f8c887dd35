/*
 * Describes the loyalty programme entry as a nav item. Its own short title replaces NavItem's
 * fallback to the full title, and its section is an access destination.
 */
package app.navigation2

import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds
import uikit.StringRes

object LoyaltyNavItem : NavItem {

    override val navItemId = ViewIds.nav_item_loyalty_program.toLong()

    override val titleResId = StringRes.nav_item_loyalty_program
    override val shortTitleResId = StringRes.nav_item_short_loyalty_program
    override val iconResId = DrawableIds.ic_nav_loyalty
    override val isSupported = true
    override val section = Destination.AccessDestination.Loyalty
}
