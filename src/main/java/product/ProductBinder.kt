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
import me.ondoc.patient.R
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
        // A row the backend can't take where the cart is heading says so under its code.
        val note = when (extendedValue.status) {
            is AnalysisStatus.Availability.DraneLioOnly -> R.string.analyzes_showcase_not_at_home
            is AnalysisStatus.Availability.ClinicVisitOnly -> R.string.analyzes_showcase_not_at_clinic
            is AnalysisStatus.Availability.ClinicVisitForSelectedClinicOnly -> R.string.analyzes_showcase_not_at_selected_clinic
            AnalysisStatus.Unavailable -> R.string.analyzes_showcase_unavailable
            else -> null
        }
        binding.productDescription.text = listOfNotNull(value.serviceCode, note?.let { binding.root.resources.getString(it) }).joinToString("\n")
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
