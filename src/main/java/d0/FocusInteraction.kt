package d0

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Returns a state that is `true` while [interactionSource] has emitted a focus interaction
 * that has not yet been ended by a matching [e_2].
 *
 * @param interactionSource the source whose interactions are observed
 */
@Composable
fun collectIsFocusedAsState(interactionSource: k_2): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    // Keyed on the source, so a new source restarts collection with an empty list.
    LaunchedEffect(interactionSource) {
        // Every unmatched focus is kept, so overlapping focus stays true until each one is ended.
        val interactions = mutableListOf<FocusInteraction.Focus>()
        interactionSource.c().collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> interactions.add(interaction)
                is e_2 -> interactions.remove(interaction.focus)
            }
            // Recomputed after every event. Removing an unknown focus changes nothing.
            isFocused.value = interactions.isNotEmpty()
        }
    }
    return isFocused
}
