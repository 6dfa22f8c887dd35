/*
 * Binds one search result row for an analysis. It starts a short animated transition limited to
 * the price and buttons blocks, then hands the row to the shared product binder. The click, add
 * and remove callbacks each wrap the bound item.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import analyzes.filter.SearchListItem.SearchResultItem
import analyzes.product.bindProductItem
import app.binding.ItemProductBinding
import app.navigation8.SharedElement
import app.pricing.Analysis
import app.ui.util.beginDelayedTransition
import java.util.Locale

class AnalysisItemViewHolder(
    private val onAnalysisClicked: (Analysis, SharedElement) -> Unit,
    private val onAddToCart: (SearchResultItem) -> Unit,
    private val onRemoveFromCart: (SearchResultItem) -> Unit,
    private val binding: ItemProductBinding,
    private val locale: Locale
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchResultItem) {
        with(binding) {
            // The transition is begun before bindProductItem runs, so the changes that call makes
            // to those two blocks are the ones animated over 150 ms.
            beginDelayedTransition(root, duration = 150) {
                // Only the price and buttons blocks take part in the transition
                addTarget(priceBlock)
                addTarget(buttonsBlock)
            }

            // The item serves as both value and extendedValue, and the click callback forwards
            // only its analysis plus the shared element the binder supplies.
            bindProductItem(
                binding = this,
                viewBinder = this@AnalysisItemViewHolder,
                value = item,
                extendedValue = item,
                locale = locale,
                onItemClicked = { sharedElement -> onAnalysisClicked(item.analysis, sharedElement) },
                onAddToCart = { onAddToCart(item) },
                onRemoveFromCart = { onRemoveFromCart(item) },
            )
        }
    }
}
