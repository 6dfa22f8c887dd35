/*
 * Event carrying a watched story's id and its auto-archive setting.
 */
package story.events

data class OnStoryWatched(val storyId: Long, val isAutoArchiveEnabled: Boolean)
