/*
 * Fetches a story session by id and posts like, dislike and watched marks for it. Each mark is a
 * bodyless POST returning a raw Response, so an error status does not throw and must be checked by
 * the caller.
 */
package me.ondoc.patient.libs.network.stories.data

import app.story.StorySession
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StoriesEndpoints {

	@GET("api/v2/marketing/stories/{id}")
	suspend fun getStories(
		@Path("id") id: Long
	): StorySession

	@POST("api/v2/marketing/stories/{id}/like")
	suspend fun likeStory(
		@Path("id") id: Long
	): Response<Unit>

	@POST("api/v2/marketing/stories/{id}/dislike")
	suspend fun dislikeStory(
		@Path("id") id: Long
	): Response<Unit>

	@POST("api/v2/marketing/stories/{id}/mark-watched")
	suspend fun markWatched(
		@Path("id") id: Long
	): Response<Unit>

}
