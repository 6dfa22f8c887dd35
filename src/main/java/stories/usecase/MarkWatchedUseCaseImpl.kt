/*
 * Records a story as watched with one endpoint call by id, inside BaseUseCase's unit0 wrapper,
 * which yields the returned Result<Unit>.
 */
package stories.usecase

import app.logging.Loggable
import app.logging.loggable
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.stories.data.StoriesEndpoints

class MarkWatchedUseCaseImpl(
    private val storiesEndpoints: StoriesEndpoints,
) : BaseUseCase(), MarkWatchedUseCase, Loggable by loggable() {

    override suspend fun markWatched(storyId: Long): Result<Unit> = unit0 {
        storiesEndpoints.markWatched(storyId)
    }

}
