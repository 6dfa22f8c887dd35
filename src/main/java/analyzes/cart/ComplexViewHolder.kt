/*
 * Binds a complex-analysis search result into a card row. It loads the image with rounded corners
 * or a stub, sets the title and description, and sends card clicks, with a shared element for the
 * transition, to the callback passed in at construction.
 */
package analyzes.cart

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import analyzes.di.R
import analyzes.filter.SearchListItem
import app.binding.ComplexAnalysisItemBinding
import app.navigation8.SharedElement
import app.pricing.Analysis
import app.ui.image.loadImageWithCorners
import app.ui.ext.resources
import app.ui.util2.resources
import design.R as DesignR
import screen.navigation.setItemTransitionClickListener

class ComplexViewHolder(
    private val onComplexClicked: (Analysis, SharedElement) -> Unit,
    private val binding: ComplexAnalysisItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindComplexItem(complexItem: SearchListItem.ComplexItem) {
        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows.
        binding.card.setItemTransitionClickListener(this, complexItem) { onComplexClicked(complexItem.item, it) }
        binding.tvComplexTitle.isVisible = complexItem.hasTitle
        binding.ivComplexAnalysisIcon.loadImageWithCorners(
            uri = complexItem.item.imageUrl,
            fallbackImageResId = R.drawable.ic_stub_complex_wide,
            cornersRadius = DesignR.dimen.radius_analyzes_image
        )
        if (complexItem.item.imageUrl == null) {
            // The stub image gets vertical padding equal to the corner radius
            val padding = binding.resources.getDimensionPixelOffset(DesignR.dimen.radius_analyzes_image)
            binding.ivComplexAnalysisIcon.updatePadding(top = padding, bottom = padding)
        } else {
            // Padding is reset explicitly because a recycled holder may still carry the stub
            // padding from a previous item.
            binding.ivComplexAnalysisIcon.updatePadding(top = 0, bottom = 0)
        }
        binding.tvComplexAnalysisTitle.text = complexItem.item.title
        binding.tvComplexAnalysisDescription.text = complexItem.item.description
    }
}
