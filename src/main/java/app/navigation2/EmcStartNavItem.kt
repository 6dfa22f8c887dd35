/*
 * Navigation entry for the EmcStart patient destination. Its icon comes from the shared
 * DrawableRes set rather than DrawableIds.
 */
package app.navigation2

import app.bootstrap.FeatureFlags
import app.common.DrawableRes
import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.ViewIds

object EmcStartNavItem : NavItem {
    override val type = Destination.PatientDestination.EmcStart
    override val trackingId = ViewIds.nav_item_emc_start.toLong()
    override val titleRes = StringRes.emc_start_start
    override val iconRes = DrawableRes.uikit_ic_health
    /**
     * The flag is read once, at object initialization.
     */
    override val isSupported = FeatureFlags.isEmc2()
}
