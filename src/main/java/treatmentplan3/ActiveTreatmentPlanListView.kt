/*
 * List view for active plans that can also turn adding a plan on or off.
 */
package treatmentplan3

interface ActiveTreatmentPlanListView : TreatmentPlanListView {
    fun setAddEnabled(enabled: Boolean)
}
