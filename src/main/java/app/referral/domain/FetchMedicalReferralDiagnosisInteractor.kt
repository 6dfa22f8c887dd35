package app.referral.domain

import app.medical.model.DiagnosisModel

/** Loads the diagnosis of a medical referral by the referral's id; null when it has none. */
interface FetchMedicalReferralDiagnosisInteractor {
    suspend fun fetch(id: Long): Result<DiagnosisModel?>
}
