package story

import story.StoryStore.StoryEvent

/**
 * The slide at slideIndex is now shown; it becomes the current slide, but only while a story is
 * shown.
 */
internal data class ReferralState(val slideIndex: Int) : StoryEvent
