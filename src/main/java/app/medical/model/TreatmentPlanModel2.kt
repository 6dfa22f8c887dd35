package app.medical.model

/**
 * The referral screens and their endpoint name the treatment plan this way.
 */
typealias TreatmentPlanModel2 = TreatmentPlanModel
