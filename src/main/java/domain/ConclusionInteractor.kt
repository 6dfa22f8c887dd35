package domain

import app.clinic5.ConclusionStatus

/**
 * An examination's conclusion: its preparation status (with the seconds to wait before asking
 * again) and sending it to the patient's e-mail.
 */
interface ConclusionInteractor {
    suspend fun requestConclusionStatus(medicalDataId: Long): Result<ConclusionStatus>

    suspend fun sendConclusionByEmail(medicalDataId: Long): Result<Unit>
}
