/*
 * Interaction that holds a reference to a p_2 press interaction.
 */
package d0

import androidx.compose.foundation.interaction.Interaction

class q_2(val press: p_2) : Interaction
