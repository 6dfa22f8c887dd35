/*
 * Maps the InfoClinic access destination to an entry titled and iconed as loyalty. resolve() sends
 * the Loyalty destination itself to a different item.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object LoyaltyNavItem2 : NavItem {
    override val type = Destination.AccessDestination.InfoClinic

    override val trackingId = ViewIds.nav_item_info_clinic.toLong()
    override val titleRes = StringRes.loyalty
    override val iconRes = DrawableIds.ic_nav_loyalty
    override val isSupported = true
}
