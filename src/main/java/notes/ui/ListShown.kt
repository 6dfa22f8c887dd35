/*
 * Renders the notes list state as one scrollable column, picking a row layout for each item kind:
 * an empty message, a pagination retry row, a clickable note card or a two-bar shimmer
 * placeholder. The caller passes the items in NotesState.ListShownState along with three
 * callbacks, and no state is kept here beyond the remembered scroll state. Reaching the bottom,
 * pressing retry and tapping a note are each reported upward through those callbacks.
 */
package notes.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import app.res.DrawableIds
import notes.ListItem2 as ListItem
import notes.NotesState
import strings.StringRes
import ui.kit.input.UiKitColors
import ui.kit.input.UiKitTypography
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.bgBlue
import ui.kit.input.bgShimmer
import ui.kit.input.body
import ui.kit.input.caption
import app.ui.compose2.ListDividerLayout
import shimmer.createShimmerTheme
import ui.kit.input.title2
import ui.kit.input.white
import compose.ext.onBottomReached
import compose.ext.rippleClickable

/**
 * The opt-in is required because animateItemPlacement is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ListShown(
    state: NotesState.ListShownState,
    onBottomReached: () -> Unit,
    onRetry: () -> Unit,
    onItemClicked: (ListItem.Note) -> Unit,
) {
    // The remembered list state is wrapped by onBottomReached, which ties that callback to this
    // list's scroll position.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = UiKitColors.white()),
        state = rememberLazyListState().onBottomReached(onBottomReached),
    ) {
        // Stable keys let animateItemPlacement match rows across updates. LazyColumn rejects
        // duplicate keys, so every key within one list has to be unique.
        itemsIndexed(
            items = state.listItems,
            // Notes are keyed by id, shimmer placeholders by their position
            key = { index, item ->
                when (item) {
                    is ListItem.Note -> item.id
                    // Both items are matched as objects, so a second copy in the same list would
                    // repeat its hash-code key.
                    ListItem.EmptyPlaceholder, ListItem.PaginationError -> item.hashCode().toLong()
                    // Shim is one object repeated for several rows, so its hash code would repeat;
                    // the positions differ instead, e.g. shims at 0, 1 and 2 get keys 0, 1 and 2.
                    ListItem.Shim -> index
                }
            },
        ) { _, listItem ->
            Column(
                modifier = Modifier.animateItemPlacement(),
            ) {
                // The key lambda's when is an expression and must be exhaustive, so a new ListItem
                // kind needs a branch both there and here.
                when (listItem) {
                    ListItem.EmptyPlaceholder -> {
                        Empty()
                    }

                    ListItem.PaginationError -> {
                        // Unlike notes and shims, this row draws no divider.
                        PaginationErrorListItem(onRetry)
                    }

                    is ListItem.Note -> {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .rippleClickable {
                                    onItemClicked(listItem)
                                },
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The null contentDescription marks the icon as decorative for
                            // accessibility.
                            Image(
                                painter = painterResource(DrawableIds.ic_garnezo_notes),
                                contentDescription = null,
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                ),
                            )

                            Column(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .background(
                                        if (!listItem.isRead) {
                                            // Unread notes get a blue card, while read ones blend
                                            // into the white list.
                                            UiKitColors.bgBlue()
                                        } else {
                                            UiKitColors.white()
                                        },
                                        shape = RoundedCornerShape(8.dp),
                                    ),
                            ) {
                                Column(
                                    modifier = Modifier.padding(8.dp),
                                ) {
                                    Text(
                                        text = stringResource(StringRes.medrecord_type_note),
                                        style = UiKitTypography.body(),
                                    )
                                    // When title is null the line is dropped and the date moves up
                                    // under the label.
                                    listItem.title?.let {
                                        Text(
                                            text = it,
                                            modifier = Modifier.padding(top = 8.dp),
                                            style = UiKitTypography.title2(),
                                        )
                                    }
                                    Text(
                                        text = listItem.madeAt,
                                        modifier = Modifier.padding(top = 8.dp),
                                        style = UiKitTypography.caption(),
                                    )
                                }
                            }
                        }

                        // The divider sits inside the keyed Column, so it moves with its note when
                        // rows animate.
                        ListDividerLayout()
                    }

                    ListItem.Shim -> {
                        // Clipping before background gives a pill shape because the 100dp radius
                        // exceeds half of the 12dp height. ShimmerBounds.Window sizes the sweep to
                        // the window rather than to each bar.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(top = 24.dp)
                                .height(12.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(UiKitColors.bgShimmer())
                                .shimmer(
                                    rememberShimmer(
                                        shimmerBounds = ShimmerBounds.Window,
                                        theme = createShimmerTheme(UiKitColors.bgShimmer()),
                                    ),
                                ),
                        )
                        // With 24dp above the first bar, 8dp between the bars and 24dp below, each
                        // shim row is 24 + 12 + 8 + 12 + 24 = 80dp tall, not counting its divider.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 24.dp)
                                .padding(horizontal = 16.dp)
                                .height(12.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(UiKitColors.bgShimmer())
                                .shimmer(
                                    rememberShimmer(
                                        shimmerBounds = ShimmerBounds.Window,
                                        theme = createShimmerTheme(UiKitColors.bgShimmer()),
                                    ),
                                ),
                        )

                        // Placeholders end with the same divider as notes, so the separators stay
                        // in place when real rows replace them.
                        ListDividerLayout()
                    }
                }
            }
        }
    }
}
