/*
 * Shows the top divider of a placeholder row only when the item is marked as first, and hides it
 * on every other bind.
 */
package analyzes.cart

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.filter.SearchListItem
import app.binding.ItemLoadingBinding

class DividerViewHolder(
    private val binding: ItemLoadingBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchListItem.SearchResultShim) {
        binding.topDivider.isVisible = item.isFirst
    }
}
