package product

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.ixbedex.AnalyzesShowcaseActions.AnalysisItem
import analyzes.ixbedex.AnalyzesShowcaseActions.AnalysisItem.AnalysisStatus
import app.binding.ItemProductBinding
import app.navigation8.SharedElement
import app.ui.util2.formatPrice
import app.ui.util2.toMoney
import java.util.Locale
import screen.navigation.setTransitionClickListener

/** Binds a cart row of the shop: the analysis's title and code, its price where it can be ordered, and its buttons. */
object ProductBinder {

    fun bind(
        binding: ItemProductBinding,
        viewHolder: RecyclerView.ViewHolder,
        value: AnalysisItem,
        extendedValue: AnalysisItem,
        locale: Locale,
        onAnalysisClicked: (SharedElement) -> Unit,
        onAddToCartClicked: () -> Unit,
        onRemoveFromCartClicked: () -> Unit,
    ) {
        binding.root.setTransitionClickListener("transition:${viewHolder.javaClass.name}:${value.analysisId}", onAnalysisClicked)
        binding.productTitle.text = value.title
        binding.productDescription.text = value.serviceCode
        val status = extendedValue.status
        // An analysis that can't be done here has no price.
        binding.priceBlock.isVisible = status is AnalysisStatus.Availability
        if (status is AnalysisStatus.Availability) {
            binding.productPrice.text = status.price.toMoney(status.currency, true).formatPrice(binding.root.resources, locale)
        }
        binding.addToCartButton.isVisible = false
        binding.removeFromCartButton.isVisible = true
        binding.addToCartButton.setOnClickListener { onAddToCartClicked() }
        binding.removeFromCartButton.setOnClickListener { onRemoveFromCartClicked() }
    }
}
