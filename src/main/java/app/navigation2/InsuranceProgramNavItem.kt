/*
 * Navigation entry for the InsuranceProgram access destination.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object InsuranceProgramNavItem : NavItem {
    override val type = Destination.AccessDestination.InsuranceProgram
    override val trackingId = ViewIds.nav_item_insurance_program.toLong()
    override val titleRes = StringRes.nav_item_insurance_program
    /**
     * A separate short title alongside the full one. Among the entries here, only this one and
     * MenuNavItem override the short title.
     */
    override val shortTitleRes = StringRes.nav_item_short_insurance_program
    override val iconRes = DrawableIds.ic_nav_dms
    override val isSupported = true
}
