/*
 * Sends either a like or a dislike for a story, chosen by the flag; BaseUseCase's executeResponse
 * turns the endpoint call into a Result.
 */
package app.news.usecase

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.news.data.NewsEndpoints

class ToggleLikesUseCaseImpl(
    private val newsEndpoints: NewsEndpoints
) : BaseUseCase(), ToggleLikesUseCase, Loggable by LoggerFactory.create() {

    override suspend fun invoke(storyId: Long, isLiked: Boolean): Result<Unit> = executeResponse {
        // True calls likeNews and false calls dislikeNews.
        if (isLiked) {
            newsEndpoints.likeNews(storyId)
        } else {
            newsEndpoints.dislikeNews(storyId)
        }
    }
}
