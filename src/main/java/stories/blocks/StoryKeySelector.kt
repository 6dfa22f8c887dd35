/*
 * Keys each story by its id, so item identity holds across list changes.
 */
package stories.blocks

import app.home.state.StoryState

internal object StoryKeySelector : (StoryState) -> Any {
    override fun invoke(story: StoryState): Any = story.storyId
}
