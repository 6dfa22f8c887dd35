/*
 * Event that marks the story watched, reports it, then navigates back.
 */
package story

import story.StoryStore.StoryEvent

internal object FinishStoryEvent : StoryEvent
