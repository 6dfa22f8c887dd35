/*
 * Gives every story a null content type, so all items share one type.
 */
package stories.blocks

import app.home.state.StoryState

internal object StoryContentTypeSelector : (StoryState) -> Any? {
    override fun invoke(story: StoryState): Any? = null
}
