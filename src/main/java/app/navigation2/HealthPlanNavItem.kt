/*
 * Navigation entry for the health plan patient destination; it is supported only when the Emc2
 * flag is on.
 */
package app.navigation2

import app.bootstrap.FeatureFlags
import app.common.DrawableRes
import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.ViewIds

object HealthPlanNavItem : NavItem {
    /**
     * Built with a fixed label argument. resolve() then requires the incoming destination to equal
     * this exact instance.
     */
    override val type = Destination.PatientDestination.EmcHealthPlan("Меню")
    override val trackingId = ViewIds.nav_item_emc_health_plan.toLong()
    override val titleRes = StringRes.health_plan
    override val iconRes = DrawableRes.ic_nav_health_plan
    override val isSupported = FeatureFlags.isEmc2()
}
