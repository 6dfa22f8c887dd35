package d0

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction

/**
 * Ends the focus interaction [focus].
 */
class e_2(val focus: FocusInteraction.Focus) : Interaction
