/*
 * Event that sets the story unliked and sends the matching request.
 */
package story

import story.StoryStore.StoryEvent

internal object UnlikeEvent : StoryEvent
