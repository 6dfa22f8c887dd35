/*
 * Listener type for story-watched events, which the view model sends when a story finishes.
 */
package story

import events2.EventListener
import story.events.OnStoryWatched as StoryWatchedEvent

internal interface StoryWatchedEventsDispatcher : EventListener<StoryWatchedEvent>
