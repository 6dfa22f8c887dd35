/*
 * Declares treatment-plan calls: paged listing by type, fetching, creating, replacing, deleting
 * and completing a plan, and setting its diagnosis. Create and update send the same
 * TreatmentPlanBodyModel and both return the resulting plan. Reading a plan's diagnosis goes
 * through LegacyZenleNexEndpoints, while setting it happens here.
 */
package me.ondoc.patient.libs.network.medical.referrals.endpoints.data

import app.medical.model.DiagnosisModel
import app.medical.model.TreatmentPlanBodyModel
import app.medical.model.TreatmentPlanCompleteBodyModel
import app.medical.model.TreatmentPlanModel2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ZenleNexEndpoints {

	@GET("api/v2/treatment-plan")
	suspend fun getDorsaLio(
		@Query("type") type: String,
		@Query("offset") offset: Int,
		@Query("limit") limit: Int,
	): List<TreatmentPlanModel2>

	@GET("api/v2/treatment-plan/{id}")
	suspend fun getTreatmentPlanDetails(
		@Path("id") id: Long
	): TreatmentPlanModel2

	@POST("api/v2/treatment-plan")
	suspend fun createTreatmentPlan(
		@Body treatmentPlanBodyModel: TreatmentPlanBodyModel
	): TreatmentPlanModel2

	@PUT("api/v2/treatment-plan/{id}")
	suspend fun updateTreatmentPlan(
		@Path("id") id: Long,
		@Body treatmentPlanBodyModel: TreatmentPlanBodyModel
	): TreatmentPlanModel2

	@DELETE("api/v2/treatment-plan/{id}")
	suspend fun deleteTreatmentPlan(
		@Path("id") id: Long
	): Response<Unit>

	/**
	 * Uses PATCH on a sub-path with its own body type instead of the full update body.
	 */
	@PATCH("api/v2/treatment-plan/{id}/complete")
	suspend fun toggleTreatmentPlanDetailsComplete(
		@Path("id") id: Long,
		@Body treatmentPlanCompleteBodyModel: TreatmentPlanCompleteBodyModel
	): TreatmentPlanModel2


	/**
	 * Both ids travel as path parameters and no body is sent; the diagnosis from the reply is
	 * returned.
	 */
	@PUT("api/v2/treatment-plan/{id}/disease-classification/{classification}")
	suspend fun updateTreatmentPlanDiagnosis(
		@Path("id") id: Long,
		@Path("classification") diagnosisId: Long
	): DiagnosisModel
}
