/*
 * Contract for loading paged diagnosis models that match an optional search query.
 */
package app.referrals.diagnoses

import app.medical.model.DiagnosisModel
import app.network2.PagedList

interface FetchMedicalReferralDiagnosesListUseCase {
    suspend operator fun invoke(query: String?): Result<PagedList<DiagnosisModel>>
}
