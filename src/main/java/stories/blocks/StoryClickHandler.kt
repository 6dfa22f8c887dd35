/*
 * Click callback that reports one story's id to the given handler.
 */
package stories.blocks

import app.home.state.StoryState

internal class StoryClickHandler(
    private val onStoryClicked: (Long) -> Unit,
    private val story: StoryState,
) : () -> Unit {

    override fun invoke() = onStoryClicked(story.storyId)
}
