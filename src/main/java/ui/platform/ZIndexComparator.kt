/*
 * Orders semantics nodes by ascending ZIndex, with a missing ZIndex read as 0f, so 2f sorts after
 * an unset node.
 */
package ui.platform

import ui.semantics.SemanticsNode
import ui.semantics.SemanticsProperties

internal val ZIndexComparator = { n1: SemanticsNode, n2: SemanticsNode ->
    n1.configuration.getOrElse(SemanticsProperties.ZIndex) { 0f }
        .compareTo(
            n2.configuration.getOrElse(SemanticsProperties.ZIndex) { 0f },
        )
}
