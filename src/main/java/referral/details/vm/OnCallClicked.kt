/*
 * Event for a call tap; only an available call state can be passed.
 */
package referral.details.vm

import clinicstate.CallState
import referral.details.vm.BaseReferralViewModel.ReferralDetailsEvent2

data class OnCallClicked(val callState: CallState.CallAvailable) : ReferralDetailsEvent2
