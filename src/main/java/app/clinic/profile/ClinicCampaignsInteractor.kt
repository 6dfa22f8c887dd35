package app.clinic.profile

import campaign.model.CampaignSessionModel

/** The campaigns a clinic runs for the patient, and how many of them the patient hasn't opened yet. */
interface ClinicCampaignsInteractor {

    suspend fun getCampaigns(clinicId: Long, offset: Int, limit: Int): Result<List<CampaignSessionModel>>

    suspend fun getUnreadCount(clinicId: Long): Result<Int>
}
