package story

import ov.BaseEventDispatcher
import story.events.StoryWatchedEvent
import story.events.StoryWatchedListener

/**
 * One object serves as both the dispatcher the view model sends to and a StoryWatchedListener.
 */
internal class StoryWatchedEventsDispatcherImpl :
    BaseEventDispatcher<StoryWatchedEvent>(),
    StoryWatchedEventsDispatcher,
  StoryWatchedListener
