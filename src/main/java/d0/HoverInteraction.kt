package d0

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Returns a state that is `true` while [interactionSource] has emitted a hover interaction
 * that has not yet been ended by a matching [h_2].
 *
 * @param interactionSource the source whose interactions are observed
 */
@Composable
fun collectIsHoveredAsState(interactionSource: k_2): State<Boolean> {
    val isHovered = remember { mutableStateOf(false) }
    // Keyed on the source, so a new source restarts collection with an empty list.
    LaunchedEffect(interactionSource) {
        // Every unmatched enter is kept, so overlapping hover stays true until each one is ended.
        val interactions = mutableListOf<HoverInteraction.Enter>()
        interactionSource.c().collect { interaction ->
            when (interaction) {
                is HoverInteraction.Enter -> interactions.add(interaction)
                is h_2 -> interactions.remove(interaction.enter)
            }
            // Recomputed after every event. Removing an unknown enter changes nothing.
            isHovered.value = interactions.isNotEmpty()
        }
    }
    return isHovered
}
