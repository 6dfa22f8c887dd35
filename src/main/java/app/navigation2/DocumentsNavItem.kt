/*
 * Navigation entry for the MelriRia patient destination, shown under a documents title with a docs
 * icon.
 */
package app.navigation2

import app.bootstrap.FeatureFlags
import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object DocumentsNavItem : NavItem {
    override val type = Destination.PatientDestination.MelriRia
    override val trackingId = ViewIds.nav_item_emc_signed_docs.toLong()
    override val titleRes = StringRes.documents
    override val iconRes = DrawableIds.ic_nav_docs
    /**
     * Evaluated once when the object initializes, so later changes to the flag do not alter it.
     */
    override val isSupported = FeatureFlags.isEmc2()
}
