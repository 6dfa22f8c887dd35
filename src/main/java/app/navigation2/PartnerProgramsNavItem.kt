/*
 * Navigation entry for the EmcPartnerPrograms access destination, with a partner-programs title
 * and icon, tracked by its view id and always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object PartnerProgramsNavItem : NavItem {
    override val type = Destination.AccessDestination.EmcPartnerPrograms
    override val trackingId = ViewIds.nav_item_emcmos_partner_programs.toLong()
    override val titleRes = StringRes.partners_programs
    override val iconRes = DrawableIds.ic_partner_program
    override val isSupported = true
}
