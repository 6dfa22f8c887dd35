/*
 * Contract for recording that one story has been watched.
 */
package stories.usecase

interface MarkWatchedUseCase {

    suspend fun markWatched(storyId: Long): Result<Unit>

}
