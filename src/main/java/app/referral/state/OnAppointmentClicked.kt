/*
 * Singleton action with no payload, sent to ReferralViewModel's store.
 */
package app.referral.state

data object OnAppointmentClicked : ReferralViewModel.Action
