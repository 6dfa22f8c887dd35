/*
 * Describes the medicine entry as a nav item; without a short title of its own, it inherits
 * NavItem's fallback to the full title.
 */
package app.navigation2

import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds
import uikit.StringRes

object MedicineNavItem : NavItem {
    override val navItemId: Long = ViewIds.nav_item_medicine.toLong()

    override val titleResId = StringRes.nav_item_medicine
    override val iconResId = DrawableIds.ic_nav_medication
    override val isSupported = true
    override val section = Destination.AccessDestination.Medicine
}
