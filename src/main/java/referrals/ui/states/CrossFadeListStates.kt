package referrals.ui.states

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.PersistentList

@Composable
internal fun <T> CrossFadeListStates(
    primaryListState: ListUiState<T>,
    lazyColumn: @Composable (PersistentList<T>) -> Unit,
) {
    val transitionState = updateTransition(primaryListState, label = null)
    // Keyed by typeName, so the fade runs only when the state type changes. Item updates within
    // one type swap content without fading.
    transitionState.Crossfade(
        contentKey = { targetState -> targetState.typeName },
    ) { state ->
        when (state) {
            is ListUiState.NormalItems -> lazyColumn(state.items)
            is ListUiState.ErrorOnly -> lazyColumn(state.items)
            is ListUiState.ShimsOnly -> lazyColumn(state.items)
            is ListUiState.Placeholder -> lazyColumn(state.items)
        }
    }
}
