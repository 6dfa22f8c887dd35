/*
 * Screen state pairing the referral with its current action panel state.
 */
package referral.details.vm

import app.referrals.state.ReferralListState.MedicalReferral

data class ReferralDetailsState(
    val referral: MedicalReferral,
    val ctaPanelState: CtaPanelState,
)
