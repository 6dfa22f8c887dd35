/*
 * Turns nested-scroll deltas from a list into a pull distance, a damped indicator offset and a
 * refreshing flag, all held in Compose state. Upward user scrolls shrink the pull before the list
 * moves. Downward leftovers after the list grows it. A fling then either starts refreshing or
 * animates the indicator back to zero. Only the refreshing flag survives saving.
 */
package ui.pulltorefresh

import androidx.compose.animation.core.animate
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.pow

/**
 * The state of a pull-to-refresh indicator.
 *
 * A [nestedScrollConnection] property must be applied to list [Modifier.nestedScroll] in order
 * to handle the nested scrolls to calculate the offset and give it back to the user.
 */

internal class PullToRefreshStateImpl(
    initialRefreshing: Boolean,
    private val positionalThreshold: Float,
    enabled: () -> Boolean,
) : PullToRefreshState {

    companion object {

        /**
         * Builds a Saver that stores just isRefreshing. On restore it recreates the state with the
         * given threshold and enabled lambda, so both pull distance and indicator offset restart
         * at zero.
         */
        fun create(
            positionalThreshold: Float,
            enabled: () -> Boolean,
        ): Saver<PullToRefreshState, Boolean> {
            return Saver(
                save = RefreshingReader,
                restore = StateFactory(positionalThreshold, enabled)::create
            )
        }
    }

    override val nestedScrollConnection: NestedScrollConnection = NestedScrollHandler(enabled)

    /**
     * Uses half the raw drag, so it passes 1 once halfPulledDistance exceeds the threshold.
     */
    override val distanceFraction: Float
        get() = halfPulledDistance / positionalThreshold

    override val indicatorOffsetValue: Float
        get() = indicatorOffset

    /**
     * Whether or not the Pull-to-Refresh is currently refreshing or not.
     */
    override val isRefreshing: Boolean
        get() = refreshing

    /**
     * The distance pulled by the user
     */
    private var distancePulled: Float by mutableFloatStateOf(0f)

    /**
     * The offset of the indicator
     */
    private var indicatorOffset: Float by mutableFloatStateOf(0f)

    /**
     * Whether or not the indicator is refreshing
     */
    private var refreshing: Boolean by mutableStateOf(initialRefreshing)

    /**
     * Immediately reset the indicator
     */
    override fun reset() {
        // distancePulled is not touched here; it is zeroed only in onRelease.
        indicatorOffset = 0f
        refreshing = false
    }

    private val halfPulledDistance get() = distancePulled * .5f

    // Past the threshold the offset keeps growing, but with diminishing returns.
    private fun getAdjustedDistance() =
        if (halfPulledDistance <= positionalThreshold) halfPulledDistance
        else {
            // Example with threshold 100 and half pull 150: overshoot 0.5, tension 0.5 − 0.0625 =
            // 0.4375, so the offset is 143.75.
            val overshootPercent = abs(distanceFraction) - 1.0f
            val linearTension = overshootPercent.coerceIn(0f, 2f)
            // Because linearTension is capped at 2, tension peaks at 2 − 1 = 1, so the offset
            // never exceeds twice the threshold.
            val tensionPercent = (linearTension - linearTension.pow(2) / 4)
            positionalThreshold + (positionalThreshold * (tensionPercent))
        }

    private fun consumeAvailableScroll(available: Offset): Offset {
        // While refreshing, nothing is consumed and the list scrolls normally.
        val offset = if (refreshing) 0f
        else {
            // The clamp at zero limits consumption. Example: pulled 10 with y −30 gives newOffset
            // 0, so −10 is consumed and the remaining −20 goes to the list.
            val newOffset = (distancePulled + available.y).coerceAtLeast(0f)
            val dragConsumed = newOffset - distancePulled
            distancePulled = newOffset
            indicatorOffset = getAdjustedDistance()
            dragConsumed
        }
        return Offset(x = 0f, y = offset)
    }

    private fun startRefresh() {
        refreshing = true
        // The indicator snaps to the threshold while refreshing instead of tracking the finger.
        indicatorOffset = positionalThreshold
    }

    /**
     * Animates the [indicatorOffset] to the desired [offset]
     */
    private suspend fun animateOffsetTo(offset: Float) {
        animate(initialValue = indicatorOffset, targetValue = offset) { value, _ ->
            indicatorOffset = value
        }
    }

    private suspend fun onRelease(velocity: Float): Float {
        if (refreshing) return 0f // Already Refreshing

        if (halfPulledDistance > positionalThreshold) {
            startRefresh()
        } else {
            animateOffsetTo(0f)
        }
        // The whole fling is consumed only after a real pull in the downward direction. Otherwise
        // it passes on to the list. The pull distance is reset in either case.
        return (if (distancePulled == 0f || velocity < 0f) 0f else velocity)
            .also { _ -> distancePulled = 0f }
    }

    private inner class NestedScrollHandler(private val enabled: () -> Boolean) :
        NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (!enabled()) return Offset.Zero

            // Only upward user drags are taken here, which lets a partial pull be reduced before
            // the list scrolls.
            return if (source == NestedScrollSource.UserInput && available.y < 0)
                consumeAvailableScroll(available)
            else Offset.Zero
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            if (!enabled()) return Offset.Zero

            // Downward drag left over after the list is at its top extends the pull.
            return if (source == NestedScrollSource.UserInput && available.y > 0)
                consumeAvailableScroll(available)
            else Offset.Zero
        }

        /**
         * Every fling ends the gesture, and enabled is not checked here.
         */
        override suspend fun onPreFling(available: Velocity): Velocity =
            Velocity(x = 0f, y = onRelease(available.y))
    }

    private object RefreshingReader : (SaverScope, PullToRefreshState) -> Boolean {
        override fun invoke(scope: SaverScope, state: PullToRefreshState): Boolean =
            state.isRefreshing
    }

    private class StateFactory(
        private val positionalThreshold: Float,
        private val enabled: () -> Boolean,
    ) {
        fun create(initialRefreshing: Boolean) =
            PullToRefreshStateImpl(initialRefreshing, positionalThreshold, enabled)
    }
}
