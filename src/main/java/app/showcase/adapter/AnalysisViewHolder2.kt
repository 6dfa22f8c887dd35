/*
 * Fills an order-time row with a preparation item's analysis title and its preparation
 * description, rendered through asHtmlStyled.
 */
package app.showcase.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.orders.AnalysisOrPreparationItem.PreparationItem
import app.binding.OrderTimeItemBinding
import app.ui.util2.asHtmlStyled

class AnalysisViewHolder2(private val binding: OrderTimeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(analysis: PreparationItem) {
        with(binding) {
            tvPreparationTitle.text = analysis.item.analysis.title
            tvPreparationDescription.text = analysis.item.analysis.preparationDescription?.asHtmlStyled()
            // The description view is hidden when the text is null, empty or whitespace only.
            tvPreparationDescription.isVisible = !analysis.item.analysis.preparationDescription.isNullOrBlank()
        }
    }
}
