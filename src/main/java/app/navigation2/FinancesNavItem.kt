/*
 * Navigation entry for the Finances patient destination: tracking id from its view id, a finances
 * title and icon, and always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object FinancesNavItem : NavItem {
    override val type = Destination.PatientDestination.Finances
    override val trackingId = ViewIds.nav_item_finances.toLong()
    override val titleRes = StringRes.nav_item_finances
    override val iconRes = DrawableIds.ic_nav_finance
    override val isSupported = true
}
