/*
 * Fills Android accessibility collection info from Compose semantics for a container and its
 * items. Explicit CollectionInfo or CollectionItemInfo is copied straight into the compat objects.
 * Otherwise, a SelectableGroup whose children carry Selected is treated as a single row or a
 * single column, with isItemsAligned picking the orientation from the items' positions.
 * setCollectionInfo handles the container and setCollectionItemInfo each child, and both keep only
 * children that contain Selected, so the item count and the indices agree.
 */
package ui.semantics.collection

import kotlin.math.abs
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

// True when the items are spread out more horizontally than vertically.
internal fun isItemsAligned(items: List<SemanticsNode>): Boolean {
    // This guard is required: with a single item zipWithNext yields an empty list, and reduce
    // would throw on it.
    if (items.size < 2) return true

    // Sums the absolute x and y gaps between each neighbouring pair. For example, gaps of (100, 0)
    // and (100, 10) sum to (200, 10), so the result is true.
    return items
        .zipWithNext { current, next ->
            Offset(
                abs(current.i().k().x - next.i().k().x),
                abs(current.i().k().y - next.i().k().y)
            )
        }.reduce { acc, offset -> acc + offset }
        .let { sum -> sum.y < sum.x }
}

/**
 * Either property alone is enough to mark a node as a collection.
 */
internal val SemanticsNode.isCollection
    get() = with(config) {
        getOrNull(SemanticsProperties.CollectionInfo) != null ||
                getOrNull(SemanticsProperties.SelectableGroup) != null
    }

// A negative count means the collection size is not known up front.
internal fun CollectionInfo.isLazyCollection() = rowCount < 0 || columnCount < 0

internal fun SemanticsNode.setCollectionInfo(info: AccessibilityNodeInfoCompat) {
    val collectionInfo = config.getOrNull(SemanticsProperties.CollectionInfo)
    // An explicit CollectionInfo takes precedence, so the selectable-group fallback is never
    // computed.
    if (collectionInfo != null) {
        return info.setCollectionInfo(collectionInfo.collectionInfoOf())
    }

    // Stays empty unless the node is a SelectableGroup; it then keeps children that contain
    // Selected, whether that value is true or false.
    val items = buildList {
        if (config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
            children.forEach {  item: SemanticsNode ->
                if (item.config.contains(SemanticsProperties.Selected)) {
                    add(item)
                }
            }
        }
    }

    // With no items the info is left unchanged. Three horizontal items give 1 row by 3 columns and
    // three vertical ones give 3 rows by 1 column; false and 0 are the hierarchical flag and the
    // selection mode.
    if (items.size > 0) {
        val alignedItems = isItemsAligned(items)
        info.setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                if (alignedItems) 1 else items.size,
                if (alignedItems) items.size else 1,
                false,
                0,
            )
        )
    }
}

internal fun SemanticsNode.setCollectionItemInfo(info: AccessibilityNodeInfoCompat) {
    val collectionItemInfo = config.getOrNull(SemanticsProperties.CollectionItemInfo)
    // The method keeps going after this, so the selectable-group path below can replace this item
    // info.
    if (collectionItemInfo != null) {
        info.setCollectionItemInfo(collectionItemInfo.collectionItemInfoOf(this))
    }

    val parent = this.parent
        ?: return

    if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val parentInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)

        // Nothing is computed when the parent declares a collection of unknown size.
        if (parentInfo != null && parentInfo.isLazyCollection()) {
            return
        }

        // Only children carrying Selected count as items, which matches the container's filter.
        if (!this.config.contains(SemanticsProperties.Selected)) {
            return
        }

        // The index is the number of selectable siblings placed before this node.
        var itemIndex = 0
        val items = buildList {
            parent.children.forEach {
                if (it.config.contains(SemanticsProperties.Selected)) {
                    add(it)
                    if (it.p().m0() < p().m0()) itemIndex++
                }
            }
        }

        if (items.isNotEmpty()) {
            val aligned = isItemsAligned(items)
            // In a row the index goes to the column and the row is 0; in a column it is the
            // reverse. The third of three horizontal items gets row 0, column 2, and both spans
            // are 1.
            val itemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                if (aligned) 0 else itemIndex,
                1,
                if (aligned) itemIndex else 0,
                1,
                false,
                config.getOrElse(SemanticsProperties.Selected) { false },
            )
            if (itemInfo != null) {
                info.setCollectionItemInfo(itemInfo)
            }
        }
    }
}

/**
 * Counts are copied unchanged, so negative counts for lazy collections pass through as they are.
 */
internal fun CollectionInfo.collectionInfoOf(): AccessibilityNodeInfoCompat.CollectionInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(rowCount, columnCount, false, 0)
}

internal fun CollectionItemInfo.collectionItemInfoOf(itemNode: SemanticsNode): AccessibilityNodeInfoCompat.CollectionItemInfoCompat {
    // A node without Selected is reported as not selected.
    val itemSelected = itemNode.config.getOrElse(SemanticsProperties.Selected) { false }

    return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        itemSelected,
    )
}
