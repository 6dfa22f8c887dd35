/*
 * Event that makes the story view model navigate back without changing state.
 */
package story

import story.StoryStore.StoryEvent

internal object CloseEvent : StoryEvent
