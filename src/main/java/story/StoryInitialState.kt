/*
 * Story stores start in the loading state until a load result arrives.
 */
package story

import story.StoryStore.StoryState.LoadingState

internal val initialState = LoadingState
