/*
 * Steps view that also learns which owner-side steps the flow requires.
 */
package app.flow

import app.steps.StepsView

interface FlowStepsView : StepsView {
    fun showOwnerSteps(isNoUserOwner: Boolean, isNoPhoneOwner: Boolean, isNoOmsOwner: Boolean)
}
