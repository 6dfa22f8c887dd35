/*
 * Turns a like flag into one of two story endpoint calls.
 */
package stories.usecase

import app.logging.Loggable
import app.logging.loggable
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.stories.data.StoriesEndpoints

class LikeUseCaseImpl(
    private val storiesEndpoints: StoriesEndpoints,
) : BaseUseCase(), LikeUseCase, Loggable by loggable() {

    override suspend fun like(storyId: Long, isLiked: Boolean): Result<Unit> = unit0 {
        // True calls likeStory and false calls dislikeStory, so the flag only picks the endpoint
        // and is not passed on.
        if (isLiked) storiesEndpoints.likeStory(storyId) else storiesEndpoints.dislikeStory(storyId)
    }

}
