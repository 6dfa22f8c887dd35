/*
 * Searches disease classifications by text with paging, and reads the classification attached to
 * one treatment plan.
 */
package me.ondoc.patient.libs.network.medical.referrals.endpoints.data

import app.medical.model.DiagnosisModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LegacyZenleNexEndpoints {

	@GET("api/v2/disease-classification")
	suspend fun getTreatmentPlanDiagnosesList(
		@Query("query") query: String,
		@Query("offset") offset: Int,
		@Query("limit") limit: Int,
		@Query("excludeRoots") excludeRoots: Boolean
	): List<DiagnosisModel>

	@GET("api/v2/treatment-plan/{id}/disease-classification")
	suspend fun getTreatmentPlanDiagnosis(
		@Path("id") id: Long
	): Response<DiagnosisModel?>
}
