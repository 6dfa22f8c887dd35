/*
 * Matches layout nodes whose modifier node chain holds a semantics node.
 */
package ui.platform

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Nodes

internal val IsSemanticNodePredicate = { it: LayoutNode ->
    it.nodes.has(Nodes.Semantics)
}
