/*
 * Draws one story as three stacked circles: an outer ring coloured by whether the story is new, a
 * white ring inside it, and the story image cropped to a circle in the centre. The row builder
 * calls it once per index, and it looks the story up in the list it was built with. That list must
 * therefore match the item count.
 */
package stories.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.home.state.StoryState
import app.ui.compose2.GlideImageFixedPreview
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.secondaryMiddleGray
import ui.kit.input.white

internal class StoryItemContent(
    private val stories: List<StoryState>,
    private val storyWidth: Dp,
    private val onStoryClicked: (Long) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) = renderItem(scope, index)

    @Composable
    private fun renderItem(
        scope: LazyItemScope,
        index: Int,
    ) = with(scope) {
        // The index comes from the lazy row and must fall within stories.
        val story = stories[index]
        val newModifier = Modifier
            .fillParentMaxHeight()
            .size(storyWidth)
            .clip(CircleShape)
            .background(
                if (story.isIndicatedAsNew) {
                    AppTheme.accent()
                } else {
                    AppTheme.secondaryMiddleGray()
                }
            )

        // Remembered per callback and story, so recomposition keeps the same click handler
        // instance unless either of them changes.
        val onClick = remember(onStoryClicked, story) {
            StoryClickHandler(onStoryClicked, story)
        }

        val newModifierWithClickable = newModifier.rippleClickable(onClick = onClick)

        // With a 70.dp story, the white circle is 67.dp and the image 64.dp, which leaves 1.5.dp
        // of colour and 1.5.dp of white.
        val dividerWidth = remember(storyWidth) {
            storyWidth - storyPadding * 2
        }
        val imageWidth = remember(dividerWidth) {
            dividerWidth - storyGap * 2
        }

        // The children are stacked and centred, so the white spacer sits under the smaller image.
        Box(
            modifier = newModifierWithClickable,
            contentAlignment = Alignment.Center,
            content = {
                Spacer(
                    Modifier
                        .size(dividerWidth)
                        .clip(CircleShape)
                        .background(AppTheme.white())
                )
                GlideImageFixedPreview(
                    model = story.imageUrl,
                    contentDescription = null,
                    imageId = R.drawable.ic_story_placeholder,
                    modifier = Modifier
                        .size(imageWidth)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        )
    }
}
