package analyzes.product

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.filter.AnalysisInfo
import app.binding.ItemProductBinding
import app.navigation8.SharedElement
import me.ondoc.patient.core.ui.vm.ListItem
import app.ui.util2.formatPrice
import app.ui.util2.toMoney
import java.util.Locale
import screen.navigation.setItemTransitionClickListener

/**
 * Binds a product row of the shop: title, description and price of [value], and the button that
 * puts it into the cart or takes it out, as [extendedValue] says it is in the cart or not.
 */
fun <T> bindProductItem(
    binding: ItemProductBinding,
    viewBinder: RecyclerView.ViewHolder,
    value: T,
    extendedValue: AnalysisInfo.CartAnalysisInfo,
    locale: Locale,
    onItemClicked: (SharedElement) -> Unit,
    onAddToCart: () -> Unit,
    onRemoveFromCart: () -> Unit,
) where T : ListItem, T : AnalysisInfo {
    binding.root.setItemTransitionClickListener(viewBinder, value, onItemClicked)
    binding.productTitle.text = value.title
    binding.productDescription.text = value.description
    binding.productDescription.isVisible = value.description.isNotBlank()
    // Prices come in hundredths of the currency.
    binding.productPrice.text = extendedValue.price.toMoney(extendedValue.currency, true).formatPrice(binding.root.resources, locale)
    binding.addToCartButton.isVisible = !extendedValue.isInCart
    binding.addToCartButton.isEnabled = extendedValue.isAvailable
    binding.removeFromCartButton.isVisible = extendedValue.isInCart
    binding.addToCartButton.setOnClickListener { onAddToCart() }
    binding.removeFromCartButton.setOnClickListener { onRemoveFromCart() }
}
