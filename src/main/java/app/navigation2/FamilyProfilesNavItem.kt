/*
 * Navigation entry for the FamilyProfiles analysis destination, titled with the family-access
 * string and shown with a family-group icon; always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object FamilyProfilesNavItem : NavItem {
    override val type = Destination.AnalysisDestination.FamilyProfiles
    override val trackingId = ViewIds.nav_item_family_profiles.toLong()
    override val titleRes = StringRes.family_access
    override val iconRes = DrawableIds.ic_group_family
    override val isSupported = true
}
