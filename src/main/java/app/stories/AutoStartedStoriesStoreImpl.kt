/*
 * This store keeps a set of story ids, saved as strings under one key in ChestAsync. Each
 * operation reads the whole set, changes it in memory and writes it back. A missing set counts as
 * empty.
 */
package app.stories

import storage.ChestAsync
import story.StoryOperations

private const val AutoStartedStoriesStoreKeyValueKey = "AUTO_STARTED_STORY_IDS"

internal class AutoStartedStoriesStoreImpl(private val chest: ChestAsync) : StoryOperations {

    /**
     * This removes the id from the stored set. Removing an id that is not there writes the set
     * back unchanged.
     */
    override suspend fun markStoryWatched(storyId: Long) {
        val autoStartedStoryIds: Set<String>? = chest.getStringSet(AutoStartedStoriesStoreKeyValueKey, null)
        chest.putStringSet(AutoStartedStoriesStoreKeyValueKey, autoStartedStoryIds.orEmpty() - storyId.toString())
    }

    /**
     * This returns true only if the id's string is in the stored set.
     */
    override suspend fun isStoryLiked(storyId: Long): Boolean {
        val autoStartedStoryIds: Set<String>? = chest.getStringSet(AutoStartedStoriesStoreKeyValueKey)
        return autoStartedStoryIds.orEmpty().contains(storyId.toString())
    }

    /**
     * This keeps only the stored ids that also appear in storyIds. For example, stored {1,2,3}
     * with [2,4] becomes {2}, and an empty list clears the set.
     */
    override suspend fun markStoriesWatched(storyIds: List<Long>) {
        val keptStoryIds = storyIds.map { id ->
            id.toString()
        }.toSet()
        val autoStartedStoryIds: Set<String>? = chest.getStringSet(AutoStartedStoriesStoreKeyValueKey)
        chest.putStringSet(AutoStartedStoriesStoreKeyValueKey, autoStartedStoryIds.orEmpty().filter {
            it in keptStoryIds
        }.toSet())
    }

    /**
     * This adds the id to the stored set; adding it again has no effect because it is a set.
     */
    override suspend fun unlikeStory(storyId: Long) {
        val autoStartedStoryIds: Set<String>? = chest.getStringSet(AutoStartedStoriesStoreKeyValueKey, null)
        chest.putStringSet(AutoStartedStoriesStoreKeyValueKey, autoStartedStoryIds.orEmpty() + storyId.toString())
    }
}
