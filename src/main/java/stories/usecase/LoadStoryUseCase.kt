/*
 * Contract for fetching one story by id as a StoryModel Result.
 */
package stories.usecase

import story.model.StoryModel

interface LoadStoryUseCase {

    suspend fun loadStory(storyId: Long): Result<StoryModel>

}
