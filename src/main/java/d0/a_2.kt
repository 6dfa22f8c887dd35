/*
 * Interaction that carries a reference to a drag start interaction.
 */
package d0

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction

class a_2(val start: DragInteraction.Start) : Interaction
