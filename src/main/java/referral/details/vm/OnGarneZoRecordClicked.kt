package referral.details.vm

import app.medical.MedicalRecordModel
import referral.details.vm.BaseReferralViewModel.ReferralDetailsEvent2

/**
 * Opens the med card screen of the entity the linked record belongs to.
 */
data class OnGarneZoRecordClicked(val record: MedicalRecordModel) : ReferralDetailsEvent2
