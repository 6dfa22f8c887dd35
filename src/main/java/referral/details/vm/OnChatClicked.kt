/*
 * Event for a chat tap; it carries no data of its own.
 */
package referral.details.vm

import referral.details.vm.BaseReferralViewModel.ReferralDetailsEvent2

data object OnChatClicked : ReferralDetailsEvent2
