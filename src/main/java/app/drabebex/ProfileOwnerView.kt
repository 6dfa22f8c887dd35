/*
 * Flow view extras: progress, missing owner data flags, finances restriction notice, closing.
 */
package app.drabebex

import flow.FlowView

interface ProfileOwnerView : FlowView {
    fun showProgress(show: Boolean)
    fun showOwnerRequirements(isNoUserOwner: Boolean, isNoPhoneOwner: Boolean, isNoOmsOwner: Boolean)
    fun showFinancesRestricted()
    fun close()
}
