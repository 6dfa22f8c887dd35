/*
 * Adapts a cart entry to the shared product row: ProductBinder fills the views, and this holder
 * only turns the row's click callbacks into calls that carry the bound item.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemProductBinding

import product.ProductBinder

import java.util.Locale

import analyzes.ixbedex.AnalyzesShowcaseActions.AnalysisItem as CartItem

import app.navigation8.SharedElement

class CartItemViewHolder(
    val binding: ItemProductBinding,
    val locale: Locale,
    val onAnalysisClicked: (analysisFilter: CartItem, view: SharedElement) -> Unit,
    val onRemoveFromCartClicked: (analysis: CartItem) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CartItem) {
        // The same item is passed for two arguments, add-to-cart clicks do nothing, and open and
        // remove clicks are tagged with this row's item.
        ProductBinder.bind(
            binding,
            this,
            item,
            item,
            locale,
            onAnalysisClicked = {
                onAnalysisClicked(item, it)
            },
            onAddToCartClicked = {},
            onRemoveFromCartClicked = {
                onRemoveFromCartClicked(item)
            }
        )
    }
}
