/*
 * Holds one story's id, image URL and whether it is marked new.
 */
package app.home.state

data class StoryState(val storyId: Long, val imageUrl: String, val isIndicatedAsNew: Boolean)
