/*
 * Animates between the states of a list screen with a crossfade, but every state is drawn by the
 * same caller-supplied lazyColumn with that state's items.
 */
package referrals.ui.states

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun <T> CrossFadeListStates(
    list: ListUiState<T>,
    lazyColumn: @Composable (ImmutableList<T>) -> Unit,
) {
    // The transition holds the previous state while the fade runs, so the outgoing and incoming
    // contents are composed together.
    val transitionState = updateTransition(list, label = null)
    // Keying by typeName() means only a change of state kind, such as ShimsOnly to NormalItems,
    // triggers a fade; new items within the same kind recompose in place.
    transitionState.Crossfade(
        contentKey = { targetState -> targetState.typeName() },
    ) { state ->
        when (state) {
            is ListUiState.NormalItems -> lazyColumn(state.listItems)
            is ListUiState.ErrorOnly -> lazyColumn(state.listItems)
            is ListUiState.ShimsOnly -> lazyColumn(state.listItems)
            is ListUiState.Placeholder -> lazyColumn(state.listItems)
        }
    }
}
