/*
 * Suspend operations for marking stories watched and reading or removing a like.
 */
package story

interface StoryOperations {

    suspend fun markStoryWatched(storyId: Long)

    suspend fun isStoryLiked(storyId: Long): Boolean

    suspend fun markStoriesWatched(storyIds: List<Long>)

    suspend fun unlikeStory(storyId: Long)

}
