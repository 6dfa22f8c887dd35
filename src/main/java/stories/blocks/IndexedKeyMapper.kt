/*
 * Turns a per-story key selector into a lookup by list index for lazy items.
 */
package stories.blocks

import app.home.state.StoryState

internal class IndexedKeyMapper(
    private val keySelector: (StoryState) -> Any,
    private val stories: List<StoryState>,
) : (Int) -> Any {

    override fun invoke(index: Int) = keySelector(stories[index])
}
