/*
 * Snaps a partly collapsed calendar to one end once the user stops moving the list. Two effects
 * watch the same LazyListState. One reacts to drag start and stop, the other to isScrollInProgress
 * turning on and off. Each records the collapse factor when movement begins, and when movement
 * ends with the factor strictly between 0 and 1 it calls performSnap. Both effects share
 * calendarState, so when both fire for one gesture only the first starts an animation toward a
 * given target.
 */
package calendar

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Margin from either end of the collapse range inside which a gesture is reversed instead of
 * continued.
 */
private const val ANIMATION_THRESHOLD = 0.2f

@Composable
internal fun LazyListState.AddCalendarSnapBehaviour(collapseFactor: State<Float>) {
    // Holds the snap target currently animating, or null when no snap is running; remembered so it
    // survives recomposition.
    val calendarState: MutableState<SnapDirection?> = remember { mutableStateOf(null) }
    SnapCalendarOnDragEnd(collapseFactor, calendarState)
    SnapCalendarOnScrollEnd(collapseFactor, calendarState)
}

@Composable
private fun LazyListState.SnapCalendarOnDragEnd(collapseFactor: State<Float>, calendarState: MutableState<SnapDirection?>) = this.run {
    val density = LocalDensity.current
    // Keyed on Unit, so the collector runs for the whole composition; collapseFactor is read
    // through State to get the live value.
    LaunchedEffect(Unit) {
        // Stays 0f if a Stop arrives without a recorded Start.
        var collapseFactorOnStartInteraction = 0f
        interactionSource.interactions
            .onEach { interaction ->
                if (interaction is DragInteraction.Start) {
                    collapseFactorOnStartInteraction = collapseFactor.value
                } else if (interaction is DragInteraction.Stop && isPartiallyCollapsed(collapseFactor)) {
                    this@run.performSnap(calendarState, density, collapseFactorOnStartInteraction, collapseFactor.value)
                }
            }
            .launchIn(this)
    }
}

@Composable
private fun LazyListState.SnapCalendarOnScrollEnd(collapseFactor: State<Float>, calendarState: MutableState<SnapDirection?>) = run {
    val density = LocalDensity.current
    LaunchedEffect(Unit) {
        var collapseFactorOnStartInteraction = 0f
        // snapshotFlow emits only when the flag changes, so each scroll yields one true and one
        // false.
        snapshotFlow { this@run.isScrollInProgress }
            .onEach { scrollInProgress ->
                if (scrollInProgress) {
                    collapseFactorOnStartInteraction = collapseFactor.value
                }
                if (!scrollInProgress && isPartiallyCollapsed(collapseFactor)) {
                    this@run.performSnap(calendarState, density, collapseFactorOnStartInteraction, collapseFactor.value)
                }
            }
            .launchIn(this)
    }
}

// Picks the snap target from the swipe direction and how far the calendar is collapsed,
// then scrolls the list there unless a snap towards that target is already running.
private suspend fun LazyListState.performSnap(
    calendarState: MutableState<SnapDirection?>,
    density: Density,
    collapseFactorOnStartInteraction: Float,
    currentCollapseFactor: Float
) {
    // A factor that fell counts as COLLAPSE; an unchanged factor counts as EXPAND.
    val swipeDirection = when {
        collapseFactorOnStartInteraction - currentCollapseFactor > 0 -> SnapDirection.COLLAPSE
        else -> SnapDirection.EXPAND
    }
    // Example: start 0.6, end 0.5 gives COLLAPSE and 1 - 0.5 > 0.2, so COLLAPSE; an EXPAND swipe
    // ending at 0.1 is turned back to COLLAPSE.
    val snapDirection = when (swipeDirection) {
        SnapDirection.COLLAPSE -> when {
            1 - currentCollapseFactor > ANIMATION_THRESHOLD -> SnapDirection.COLLAPSE
            else -> SnapDirection.EXPAND
        }
        SnapDirection.EXPAND -> when {
            currentCollapseFactor > ANIMATION_THRESHOLD -> SnapDirection.EXPAND
            else -> SnapDirection.COLLAPSE
        }
    }
    // Skips a second trigger for the same target; coroutineScope suspends until the launched
    // scroll finishes.
    if (snapDirection != calendarState.value) {
        calendarState.value = snapDirection
        coroutineScope {
            launch {
                when (snapDirection) {
                    SnapDirection.COLLAPSE -> scrollByCalendarHeight(density)
                    SnapDirection.EXPAND -> scrollToStart()
                }
                // Not reached if the scroll is cancelled by a newer one.
                calendarState.value = null
            }
        }
    }
}

// Scrolls to the first list item, offset upwards by 72dp.
private suspend fun LazyListState.scrollByCalendarHeight(density: Density) =
    animateScrollToItem(1, -(with(density) { 72.dp.toPx() }.toInt()))

internal suspend fun LazyListState.scrollToStart() = animateScrollToItem(0)

/**
 * Exactly 0 or 1 is already at an end, so no snap.
 */
private fun isPartiallyCollapsed(collapseFactor: State<Float>) = collapseFactor.value.let { it > 0f && it < 1F }
