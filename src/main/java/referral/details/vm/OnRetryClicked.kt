/*
 * Event that restarts the details load and shows the loading panel.
 */
package referral.details.vm

import referral.details.vm.BaseReferralViewModel.ReferralDetailsEvent2

data object OnRetryClicked : ReferralDetailsEvent2
