package d2

import androidx.compose.ui.node.j_2

/**
 * Walks up the layout tree to the outermost [j_2].
 */
val j_2.rootLookaheadDelegate: j_2
    get() {
        var node = M1()
        while (node.l0()?.Y() != null) {
            node = if (node.l0()?.Y()!!.M0()) {
                node.l0()!!
            } else {
                node.l0()!!.Y()!!
            }
        }
        // !! throws if the topmost node reached yields no k2().
        return node.j0().k2()!!
    }
