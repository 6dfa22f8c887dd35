/*
 * Event that sets the story liked and sends the like request.
 */
package story

import story.StoryStore.StoryEvent

internal object LikeEvent : StoryEvent
