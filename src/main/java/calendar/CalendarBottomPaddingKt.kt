/*
 * Sets a bottom padding for the event list to the calendar height minus 56dp. It is set only while
 * the list is at its top and the collapse factor is 1, and it resets when the items change.
 */
package calendar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.referrals.state.EventListState
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun LazyListState.calculateBottomPaddingDp(
    listItems: ImmutableList<EventListState>,
    collapseFactor: State<Float>,
    currentCalendarHeightDp: State<Dp>,
): State<Dp?> {
    val bottomPaddingDp: MutableState<Dp?> =
        remember(listItems) { mutableStateOf(null) }
    // Recomputes only when unset or not positive; e.g. a 300dp height gives 244dp, which then
    // stays.
    if (bottomPaddingDp.value?.let { it <= 0.dp } != false
        && !canScrollBackward
        && collapseFactor.value == 1f
    ) {
        bottomPaddingDp.value = currentCalendarHeightDp.value - 56.dp
    }
    return bottomPaddingDp
}
