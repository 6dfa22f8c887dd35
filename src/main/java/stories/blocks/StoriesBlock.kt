/*
 * Shows stories as a horizontal lazy row, with the size of each circular item worked out from the
 * available width. The row's content is a StoryRowBuilder, remembered on state, width and click
 * callback, so the item definitions are rebuilt only when one of those changes. StoriesBlockShim
 * passes its content lambda straight to BoxWithConstraints.
 */
package stories.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.home.state.StoriesState
import compose.ext.toDpFromDouble
import compose.ext.toPx

@Composable
fun StoriesBlock(state: StoriesState, onStoryClicked: (Long) -> Unit) {
    BoxWithConstraints {
        // For a 400.dp max width, 320.dp divided by 4.571... gives about 70.dp per story.
        val storyWidth = calculateStorySize()
        val contentPadding =
            PaddingValues(start = 16.dp, top = 0.dp, end = 10.dp, bottom = 32.dp)

        LazyRow(
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = remember(state, storyWidth, onStoryClicked) {
                StoryRowBuilder(state, storyWidth, onStoryClicked)
            },
        )
    }

}

@Composable
fun StoriesBlockShim(){
    BoxWithConstraints(
        content = StoriesBlockLambdas.storiesBlock
    )
}

// Sized so that about 4.57 stories fit into the available width minus 80.dp.
@Composable
internal fun BoxWithConstraintsScope.calculateStorySize(): Dp =
    toDpFromDouble(toPx(maxWidth - 80.dp) / 4.571428571428571)

/**
 * Outer ring thickness, which StoryItemContent subtracts twice from the story width.
 */
internal val storyPadding = 1.5.dp
internal val storyGap = 1.5.dp
