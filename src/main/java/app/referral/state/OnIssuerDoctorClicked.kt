/*
 * Singleton action with no payload, sent to ReferralViewModel's store.
 */
package app.referral.state

data object OnIssuerDoctorClicked : ReferralViewModel.Action
