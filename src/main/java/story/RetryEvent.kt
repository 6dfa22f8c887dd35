/*
 * Event that returns to loading and requests the story again.
 */
package story

import story.StoryStore.StoryEvent

internal object RetryEvent : StoryEvent
