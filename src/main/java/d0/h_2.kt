package d0

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction

/**
 * Ends the hover interaction [enter].
 */
class h_2(val enter: HoverInteraction.Enter) : Interaction
