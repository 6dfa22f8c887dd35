/*
 * Provides an event source for story-watched events.
 */
package story.events

import events2.EventSourceProvider

interface StoryWatchedListener : EventSourceProvider<OnStoryWatched>
