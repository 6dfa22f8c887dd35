package app.ui.compose2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ui.kit.input.AppTheme
import ui.kit.input.accent

/**
 * Shows a wheel-style picker by giving the LazyColumn Integer.MAX_VALUE rows and wrapping each row
 * index onto state.items with modulo, so scrolling seems endless; the row between the two dividers
 * is the current value, reported through onValueChanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Picker(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    textStyle: TextStyle,
    state: PickerState,
    startIndex: Int = 0,
    visibleItemsCount: Int = 3,
    onValueChanged: (String) -> Unit,
    dividerColor: Color = AppTheme.Colors.accent()
) {
    // Index of the middle visible row: 3 visible rows give 1, and 4 give 2.
    val visibleItemsMiddle = visibleItemsCount / 2
    val listScrollCount = Integer.MAX_VALUE
    val listScrollMiddle = listScrollCount / 2
    // Starts near the list's midpoint on a multiple of the item count, so the middle row shows
    // startIndex; with 5 items and startIndex 0 the middle row is 1073741820, which is 0 modulo 5.
    // The item count is the divisor here, so items must not be empty.
    val listStartIndex = listScrollMiddle - listScrollMiddle % state.items.value.size - visibleItemsMiddle + startIndex

    // Wraps any row index onto the items, so row 7 of a 5-item list shows item 2.
    fun getItem(index: Int) = state.items.value[index % state.items.value.size]

    val listState = rememberLazyListState(initialFirstVisibleItemIndex = listStartIndex)
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
    val isScrollCentered = remember { mutableStateOf(false) }

    val coroutine = rememberCoroutineScope()
    // Stays 0 until a Text is measured, so the list first lays out with zero height; every item
    // writes its own height here, so all rows are treated as equally tall.
    val itemHeightPixels = remember { mutableIntStateOf(0) }
    val itemHeightDp = itemHeightPixels.intValue.pixelsToDp()
    val gradientBrush = remember {
        Brush.verticalGradient(
            0f to Color.Transparent,
            0.5f to Color.Black,
            1f to Color.Transparent
        )
    }

    // Scrolls once to the selected item, offset from the first visible index.
    LaunchedEffect(listState) {
        // On its first emission this adds the selected item's position to the first visible index;
        // with startIndex 0 and the selection at position 2, the list moves 2 rows and the middle
        // row shows item 2.
        snapshotFlow { listState.firstVisibleItemIndex }
            .map {
                if (!isScrollCentered.value) {

                    val centeredIndex = it + if (state.items.value.contains(state.selectedItem.value)) {
                        state.items.value.indexOf(element = state.selectedItem.value)
                    } else {
                        listState.firstVisibleItemScrollOffset
                    }
                    listState.scrollToItem(centeredIndex)
                    // Set after the scroll so later index changes do not scroll again.
                    isScrollCentered.value = true
                }
            }
            .collect()
    }

    LaunchedEffect(listState) {
        // Turns the first visible index into the item on the middle row; distinctUntilChanged
        // calls onValueChanged only when that item changes.
        snapshotFlow { listState.firstVisibleItemIndex }
            .map { index -> getItem(index = index + visibleItemsMiddle) }
            .distinctUntilChanged()
            .stateIn(coroutine)
            .collect { item -> onValueChanged(item) }
    }

    Box(modifier = modifier) {
        // The viewport is exactly visibleItemsCount rows tall, e.g. three times the measured text
        // height.
        LazyColumn(
            state = listState,
            flingBehavior = flingBehavior,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeightDp * visibleItemsCount)
                .drawWithBrush(gradientBrush)
        ) {
            items(count = listScrollCount) { index ->
                val item = getItem(index = index)
                Text(modifier = Modifier
                    .onSizeChanged { size -> itemHeightPixels.intValue = size.height }
                    .then(textModifier),
                    text = item,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle,
                    )
            }
        }

        // For 3 visible rows the dividers sit at one and two item heights, enclosing the middle
        // row.
        Divider(
            color = dividerColor,
            modifier = Modifier.offset(y = itemHeightDp * visibleItemsMiddle)
        )

        Divider(
            color = dividerColor,
            modifier = Modifier.offset(y = itemHeightDp * (visibleItemsMiddle + 1))
        )
    }
}

// Fades the content towards the edges by masking it with the brush.
fun Modifier.drawWithBrush(brush: Brush): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        // Offscreen compositing keeps the DstIn blend inside this layer, so only the list is
        // masked, not what lies behind it.
        drawContent()
        // DstIn keeps content in proportion to the brush alpha: fully shown at the middle, hidden
        // at the top and bottom edges.
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

/**
 * Reads the density of the current composition, so it can only be called from composable code.
 */
@Composable
fun Int.pixelsToDp() = LocalDensity.current.run { toDp() }

@Composable
fun rememberPickerState(items: List<String>, selectedItem: String) = remember {
    PickerState(items = mutableStateOf(value = items), selectedItem = mutableStateOf(value = selectedItem))
}
