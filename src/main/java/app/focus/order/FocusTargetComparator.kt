/*
 * Sorts focus targets by where their layout nodes sit in the tree. A target that passes k_2.g
 * sorts before one that fails it, and two that both fail compare equal. When both pass,
 * ancestorsOf builds each node's chain by following l0() until null. The nodes at the first index
 * where the two chains differ are then ordered by m0().
 */
package app.focus.order

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.k_2
import androidx.compose.ui.node.LayoutNode
import collection.MutableVector
import collection.mutableVectorOf
import nodes.requireLayoutNode

internal object FocusTargetComparator : Comparator<FocusTargetNode> {
    // Path of layout nodes from the root down to the given node.
    fun ancestorsOf(layoutNode: LayoutNode?): MutableVector<LayoutNode> {
        val ancestors = mutableVectorOf<LayoutNode>()
        var currentNode = layoutNode
        while (currentNode != null) {
            // Inserting at index 0 puts the given node last, and a null argument yields an empty
            // vector.
            ancestors.add(0, currentNode)
            currentNode = currentNode.l0()
        }
        return ancestors
    }

    override fun compare(focusTarget1: FocusTargetNode?, focusTarget2: FocusTargetNode?): Int {
        requireNotNull(focusTarget1) {
            "compare requires non-null focus targets"
        }
        requireNotNull(focusTarget2) {
            "compare requires non-null focus targets"
        }
        return when {
            k_2.g(focusTarget1) && k_2.g(focusTarget2) -> {
                val thisLayoutNode = focusTarget1.requireLayoutNode()
                val otherLayoutNode = focusTarget2.requireLayoutNode()
                if (thisLayoutNode == otherLayoutNode) return 0

                val thisAncestors = ancestorsOf(thisLayoutNode)
                val otherAncestors = ancestorsOf(otherLayoutNode)
                // Only indexes present in both chains are scanned: chains of 4 and 6 nodes give
                // lastIndex 3.
                val lastIndex = minOf(thisAncestors.size - 1, otherAncestors.size - 1)
                for (index in 0..lastIndex) {
                    // The first ancestors that differ decide the order.
                    if (thisAncestors[index] != otherAncestors[index]) {
                        return thisAncestors[index].m0().compareTo(otherAncestors[index].m0())
                    }
                }
                // Reached when one chain is a prefix of the other, since identical nodes already
                // returned 0.
                error(
                    "Could not find a common ancestor between the two FocusModifiers."
                )
            }

            k_2.g(focusTarget1) -> -1
            k_2.g(focusTarget2) -> +1
            else -> 0
        }
    }
}
