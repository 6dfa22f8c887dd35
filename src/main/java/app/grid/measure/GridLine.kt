/*
 * Represents one line of a lazy grid: a row when vertical, otherwise a column. Its thickness is
 * the largest main-axis size among its items. placeItems walks the items in order, placing each at
 * the cross-axis position of the first slot it occupies and advancing by its span.
 */
package app.grid.measure

internal class GridLine(
    val lineIndex: Int,
    val items: Array<LazyMeasuredItem>,
    val slots: GridSlots,
    val spans: List<GridItemSpan>,
    val isVertical: Boolean,
    val mainAxisSpacing: Int,
) {
    /**
     * The fold starts at 0, so a line with no items has size 0.
     */
    val mainAxisSize = items.fold(0) { maxSize, item -> maxOf(maxSize, item.mainAxisSize) }
    /**
     * Negative spacing can shrink the step but never below 0; for example, size 10 with spacing
     * -15 gives 0.
     */
    val sizeWithSpacing = (mainAxisSize + mainAxisSpacing).coerceAtLeast(0)

    val isEmpty get() = items.isEmpty()

    /**
     * Places the items of this line, each at the position of its first slot.
     */
    fun placeItems(
        offset: Int,
        layoutWidth: Int,
        layoutHeight: Int,
    ): Array<LazyMeasuredItem> {
        var itemIndex = 0
        var consumedSlots = 0
        items.forEach { item ->
            val span = GridItemSpan.sizeOf(spans[itemIndex].size)
            val slotPosition = slots.positions[consumedSlots]
            item.place(
                positionOffset = offset,
                crossAxisOffset = slotPosition,
                layoutWidth = layoutWidth,
                layoutHeight = layoutHeight,
                row = if (isVertical) lineIndex else consumedSlots,
                column = if (isVertical) consumedSlots else lineIndex,
            )
            // Example: with spans 2 and 1, the first item uses slots.positions[0], the second
            // slots.positions[2], and consumedSlots ends at 3.
            consumedSlots += span
            itemIndex++
        }
        return items
    }
}
