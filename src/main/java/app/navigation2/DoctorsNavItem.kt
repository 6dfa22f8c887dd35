/*
 * Navigation entry for the Doctors access destination. Unlike most entries here, it also carries a
 * subtitle resource alongside its title, icon and tracking id, and it is always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object DoctorsNavItem : NavItem {
    override val type = Destination.AccessDestination.Doctors
    override val trackingId = ViewIds.nav_item_doctors.toLong()
    override val titleRes = StringRes.nav_item_doctors
    override val subtitleRes = StringRes.doctors_my
    override val iconRes = DrawableIds.ic_nav_doctors
    override val isSupported = true
}
