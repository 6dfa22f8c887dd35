/*
 * Binds the complex-analyses placeholder row, showing its header only when the item has a title
 * and hiding it otherwise, so recycled rows do not keep a stale header.
 */
package analyzes.cart

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.filter.SearchListItem.ComplexAnalyzesShim
import app.binding.ComplexAnalysisShimBinding

class HeaderViewHolder(private val binding: ComplexAnalysisShimBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ComplexAnalyzesShim) {
        with(binding) {
            header.isVisible = item.hasTitle
        }
    }
}
