/*
 * Reads marketing campaign sessions as a paged list filtered by clinic, as one session by id, and
 * as the clinics linked to a session. The single-session calls put the session id in the path,
 * while the list sends clinic, offset and limit as query parameters.
 */
package me.ondoc.patient.libs.network.marketing.data

import app.clinic.ClinicModel2
import campaign.model.CampaignSessionModel as CampaignSessionModel2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketingEndpoints {

	@GET("api/v2/marketing/campaigns/sessions")
	suspend fun getCampaignList(
		@Query("clinic") clinicId: Long,
		@Query("offset") offset: Int,
		@Query("limit") limit: Int
	): List<CampaignSessionModel2>

	@GET("api/v2/marketing/campaigns/sessions/{sessionId}")
	suspend fun getCampaignById(
		@Path("sessionId") sessionId: Long
	): CampaignSessionModel2

	@GET("api/v2/marketing/campaigns/sessions/{sessionId}/clinics")
	suspend fun getClinicsByCampaignSessionId(
		@Path("sessionId") sessionId: Long
	): List<ClinicModel2>
}
