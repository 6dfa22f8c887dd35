/*
 * Contract for setting or clearing a like on one story, returning a Result.
 */
package stories.usecase

interface LikeUseCase {

    suspend fun like(storyId: Long, isLiked: Boolean): Result<Unit>

}
