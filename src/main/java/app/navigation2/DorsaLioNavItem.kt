/*
 * Maps the TreatmentPlan patient destination to its navigation entry, with a treatment-plan title
 * and icon and a tracking id from its view id; always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object DorsaLioNavItem : NavItem {
    override val type = Destination.PatientDestination.TreatmentPlan
    override val trackingId = ViewIds.nav_item_treatment_plans.toLong()
    override val titleRes = StringRes.nav_item_treatment_plans
    override val iconRes = DrawableIds.ic_nav_treatment
    override val isSupported = true
}
