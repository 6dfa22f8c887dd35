/*
 * Defines the lazy row's items from the current story list: one item per story, keyed by story id,
 * with content drawn by StoryItemContent.
 */
package stories.blocks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import app.home.state.StoriesState

internal class StoryRowBuilder(
    private val state: StoriesState,
    private val storyWidth: Dp,
    private val onStoryClicked: (Long) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) = scope.defineItems()

    private fun LazyListScope.defineItems() {
        // Count, keys, content types and item content all read this one list snapshot.
        val stories = state.stories
        val storyItemContent = StoryItemContent(stories, storyWidth, onStoryClicked)

        items(
            count =  stories.size,
            key =  IndexedKeyMapper(StoryKeySelector, stories),
            contentType = IndexedContentMapper(StoryContentTypeSelector, stories),
            itemContent = { index -> storyItemContent(this, index) },
        )
    }
}
