/*
 * Measures one lazy-layout item by index. The key and content type come from the item provider,
 * the placeables from the measure scope, and the cross-axis size from whichever dimension the
 * constraints fix. A subclass turns these into the measured item through createItem.
 */
package app.grid.measure

import app.measure.LazyLayoutInfo
import app.measure.MeasureScope
import app.unit.Constraints
import ui.layout.Placeable

abstract class LazyItemMeasurer(
    val itemProvider: LazyItemProvider,
    val measureScope: MeasureScope,
    val defaultMainAxisSpacing: Int,
) {

    /**
     * Read from the provider on every access rather than stored.
     */
    val layoutInfo: LazyLayoutInfo
        get() = itemProvider.layoutInfo

    fun measureItem(
        index: Int,
        mainAxisSpacing: Int = defaultMainAxisSpacing,
        constraints: Constraints,
    ): LazyMeasuredItem {
        val key = itemProvider.getKey(index)
        val contentType = itemProvider.getContentType(index)
        val placeables = measureScope.measure(index, constraints)

        // With a fixed width, the width is the cross-axis size. Otherwise the height must be
        // fixed, and require throws IllegalArgumentException when neither dimension is fixed.
        val crossAxisSize = if (constraints.hasFixedWidth) {
            constraints.maxWidth
        } else {
            require(constraints.hasFixedHeight) { "does not have fixed height" }
            constraints.maxHeight
        }

        return createItem(
            index,
            key,
            contentType,
            crossAxisSize,
            mainAxisSpacing,
            placeables,
        )
    }

    abstract fun createItem(
        index: Int,
        key: Any,
        contentType: Any?,
        crossAxisSize: Int,
        mainAxisSpacing: Int,
        placeables: List<Placeable>,
    ): LazyMeasuredItem
}
