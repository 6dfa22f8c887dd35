/*
 * Lays out time options as a three-column scrolling grid of TimeButton cells on a white
 * background. The caller supplies the grid's scroll state and a shared Shimmer. Cell selections
 * come back as PickerState values and are narrowed to a start time before they reach
 * onTimeSelected.
 */
package app.ui.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import app.ui.state.PickerState
import java.time.LocalTime
import ui.kit.input.AppTheme
import ui.kit.input.TimeButton
import ui.kit.input.white

/**
 * The columns are fixed at three, so for example 7 options fill three rows, the last one holding a
 * single cell. Cells are spaced 8dp apart in both directions, with no top padding and 16dp at the
 * bottom.
 */
@Composable
fun TicketsGrid(
    timeOptions: List<PickerState>,
    lazyGridState: LazyGridState,
    shimmer: Shimmer,
    onTimeSelected: (LocalTime) -> Unit,
    onRetryClicked: () -> Unit
) = LazyVerticalGrid(
    columns = GridCells.Fixed(3),
    modifier = Modifier
        .background(AppTheme.Colors.white()),
    state = lazyGridState,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    contentPadding = PaddingValues(
        start = 16.dp,
        end = 16.dp,
        top = 0.dp,
        bottom = 16.dp
    ),
    content = {
        items(timeOptions) { option ->
            AppTheme.TimeButton(
                option,
                shimmer = shimmer,
                onCellSelected = { selection ->
                    if (selection is PickerState.DateSelection.TimeSelection) {
                        // Only a TimeSelection is forwarded. Any other selection a cell reports is
                        // ignored here, while retries go to onRetryClicked instead.
                        onTimeSelected(selection.startTime)
                    }
                },
                onRetryClicked = onRetryClicked
            )
        }
    }
)
