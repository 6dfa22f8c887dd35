/*
 * Draws the loaded content state as a full-screen lazy list on a white background, with one row
 * for each entry of state.items. A goal row shows its files, its date and a divider. A loading
 * placeholder row shows two shimmering bars and a divider. An error placeholder row shows a
 * pagination error item that calls onRetry. Rows carry keys and animate their placement, so when
 * placeholders are added or removed the remaining rows move into place rather than being rebuilt.
 */
package privelor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import goals.archived.vm.ArchivedGoalListItem as ArchivedGoalItem
import goals.archived.vm.ArchivedGoalsState
import app.ui.compose2.ListDividerLayout
import compose.ext.onBottomReached
import files.compose.FileListBlock
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.UiKit as UiTokens
import ui.kit.input.bgShimmer
import ui.kit.input.body
import ui.kit.input.white

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListShown(
    state: ArchivedGoalsState.Content,
    onBottomReached: () -> Unit,
    onRetry: () -> Unit
) {
    // The list scrolls with the state returned by onBottomReached rather than the bare remembered
    // one, so the hook that receives onBottomReached works on this list's scroll position.
    val listState = rememberLazyListState().onBottomReached(onBottomReached)
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(UiTokens.Colors.white()),
        state = listState
    ) {
        // Keys must be unique within the list and stable between states, because
        // animateItemPlacement tracks rows by key to animate their moves.
        itemsIndexed(
            items = state.items,
            key = { i, item ->
                when (item) {
                    is ArchivedGoalItem.Goal -> item.id
                    // Error is a single object, so its hash code gives it a single key that stays
                    // the same between states.
                    ArchivedGoalItem.ErrorPlaceholder -> item.hashCode().toLong()
                    // Placeholder rows are one shared instance, so the index keeps their keys apart
                    ArchivedGoalItem.LoadingPlaceholder -> i
                }
            }
        ) { _, it ->
            Column(modifier = Modifier.animateItemPlacement()) {
                // These branches cover the same three kinds as the key lambda, so a new kind needs
                // a key there and a row here.
                when (it) {
                    is ArchivedGoalItem.Goal -> {
                        // The date is padded 16dp at the start and bottom, and the divider after
                        // it separates this goal from the next row.
                        FileListBlock(fileItems = it.files)
                        Text(
                            text = it.date,
                            modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                            style = UiTokens.Typography.body()
                        )
                        ListDividerLayout()
                    }

                    ArchivedGoalItem.LoadingPlaceholder -> {
                        // Width and height are set outside the padding, so the painted bar is
                        // smaller than its slot. For example, 232dp wide minus 16dp on each side
                        // gives a 200dp-wide, 12dp-tall bar in a 36dp-tall slot (24dp top padding
                        // plus 12dp). The 100dp corner radius is clamped to half the height, which
                        // gives the bar fully round ends.
                        Spacer(
                            Modifier
                                .width(232.dp)
                                .padding(horizontal = 16.dp)
                                .padding(top = 24.dp)
                                .height(12.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(UiTokens.Colors.bgShimmer())
                                .shimmer(
                                    rememberShimmer(
                                        ShimmerBounds.View,
                                        theme = createShimmerTheme(UiTokens.Colors.bgShimmer())
                                    )
                                )
                        )
                        // With the same layout, this bar is 176 - 32 = 144dp wide and 8dp tall, in
                        // a slot 8 + 8 + 24 = 40dp tall. Each bar remembers its own shimmer,
                        // bounded to its own view.
                        Spacer(
                            Modifier
                                .width(176.dp)
                                .padding(top = 8.dp, bottom = 24.dp)
                                .padding(horizontal = 16.dp)
                                .height(8.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(UiTokens.Colors.bgShimmer())
                                .shimmer(
                                    rememberShimmer(
                                        ShimmerBounds.View,
                                        theme = createShimmerTheme(UiTokens.Colors.bgShimmer())
                                    )
                                )
                        )
                        // This divider ends the placeholder in the same way a goal row ends.
                        ListDividerLayout()
                    }

                    // The retry callback is passed on unchanged, so this row adds no retry logic
                    // of its own.
                    ArchivedGoalItem.ErrorPlaceholder -> {
                        PaginationErrorListItem(onRetry)
                    }
                }
            }
        }
    }
}
