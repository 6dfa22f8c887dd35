/*
 * Loads one news session and its clinics, and records a like or dislike for it. Like and dislike
 * are separate bodyless POSTs that return raw Responses, so callers check the status themselves
 * instead of catching an exception.
 */
package me.ondoc.patient.libs.network.news.data

import app.clinic.ClinicModel2
import app.news.network.NewsResponse as News
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NewsEndpoints {

	@GET("api/v2/news/sessions/{id}")
	suspend fun getNewsBySessionId(
		@Path("id") id: Long
	): News

	@GET("api/v2/news/sessions/{id}/clinics")
	suspend fun getClinicsBySessionId(
		@Path("id") id: Long
	): List<ClinicModel2>

	@POST("api/v2/news/sessions/{id}/like")
	suspend fun likeNews(
		@Path("id") id: Long
	): Response<Unit>

	@POST("api/v2/news/sessions/{id}/dislike")
	suspend fun dislikeNews(
		@Path("id") id: Long
	): Response<Unit>

}
