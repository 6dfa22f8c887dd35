/*
 * Contract for setting or clearing a like on a story, as a Result.
 */
package app.news.usecase

interface ToggleLikesUseCase {
    suspend operator fun invoke(storyId: Long, isLiked: Boolean): Result<Unit>
}
