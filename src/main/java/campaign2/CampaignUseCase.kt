/*
 * Loads a campaign session and its clinics by session id, each call wrapped in a Result.
 */
package campaign2

import app.clinic.ClinicModel2
import campaign.session.CampaignSession

interface CampaignUseCase {

    suspend fun getCampaignClinics(sessionId: Long): Result<List<ClinicModel2>>

    suspend fun getCampaignSessionById(sessionId: Long): Result<CampaignSession>
}
