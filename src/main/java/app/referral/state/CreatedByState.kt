package app.referral.state

import app.medical.model.TreatmentPlanSource

/**
 * Groups the creation date and time text with the treatment plan source.
 */
data class CreatedByState(
    val createdAtDdMmYy: String,
    val time: String,
    val source: TreatmentPlanSource,
)
