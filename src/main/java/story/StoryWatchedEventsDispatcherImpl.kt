/*
 * Combines a base event channel with the dispatcher and listener interfaces for story-watched
 * events.
 */
package story

import store.BaseEventChannel
import story.events.OnStoryWatched as StoryWatchedEvent
import story.events.StoryWatchedListener

internal class StoryWatchedEventsDispatcherImpl :
    BaseEventChannel<StoryWatchedEvent>(),
    StoryWatchedEventsDispatcher,
  StoryWatchedListener
