package ui.modifiers

import androidx.compose.ui.Modifier
import l2.K
import l2.d

/**
 * Applies semantics and accessibility information to the modified element.
 */
fun Modifier.applySemantics(): Modifier = d { K() }
