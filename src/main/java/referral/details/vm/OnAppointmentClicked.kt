/*
 * Event sent when the appointment button is tapped; it carries no data.
 */
package referral.details.vm

import referral.details.vm.BaseReferralViewModel.ReferralDetailsEvent2

data object OnAppointmentClicked : ReferralDetailsEvent2
