/*
 * Describes the medical record entry as a nav item. Its own short title replaces NavItem's
 * fallback to the full title, and it opens the medical card section.
 */
package app.navigation2

import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds
import uikit.StringRes

object MedicalRecordNavItem : NavItem {

    override val navItemId: Long = ViewIds.nav_item_medical_record.toLong()

    override val titleResId = StringRes.nav_item_medical_record
    override val shortTitleResId = StringRes.nav_item_short_medical_record
    override val iconResId = DrawableIds.ic_nav_medical_card
    override val isSupported = true
    override val section = Destination.AccessDestination.MedicalCard
}
