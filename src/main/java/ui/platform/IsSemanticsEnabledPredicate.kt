/*
 * Matches layout nodes with an enabled semantics configuration; a null configuration yields false.
 */
package ui.platform

import androidx.compose.ui.node.LayoutNode

internal val IsSemanticsEnabledPredicate = { it: LayoutNode ->
    it.semanticsConfiguration?.isEnabled == true
}
