/*
 * Adds every item to the grid in list order. The caller decides from each index and the list size
 * whether that tile spans the full line.
 */
package app.wallet.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import kotlinx.collections.immutable.ImmutableList

internal fun LazyGridScope.addWalletGridItems(
    gridItems: ImmutableList<WalletGridItem>,
    shouldSpansAllWidth: (index: Int, size: Int) -> Boolean
) {
    gridItems.forEachIndexed { i, gridItem ->
        addWalletGridItem(
            gridItem = gridItem,
            spansAllWidth = shouldSpansAllWidth(i, gridItems.size)
        )
    }
}
