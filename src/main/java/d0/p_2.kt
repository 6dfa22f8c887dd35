/*
 * Interaction that holds the press position as a single Long.
 */
package d0

import androidx.compose.foundation.interaction.Interaction

class p_2(val pressPosition: Long) : Interaction
