/*
 * Fills the cart summary row from TotalPriceItem.price. It converts the analyses price, the
 * biomaterials price and the total price to money in the item's currency, with
 * areLastTwoDigitsAsCoins set to true for each. It formats each amount with the locale fixed at
 * construction, and every bind rewrites all three text views.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import analyzes.ixbedex.AnalyzesShowcaseActions
import app.binding.CartTotalPriceBinding
import app.ui.util2.formatPrice
import app.ui.util2.toMoney
import app.ui.util2.resources
import java.util.Locale

internal class PriceSummaryViewHolder(
  private val binding: CartTotalPriceBinding,
  private val locale: Locale,
) : RecyclerView.ViewHolder(binding.root) {
  fun bindSummary(item: AnalyzesShowcaseActions.TotalPriceItem) = with(binding) {
    val prices = item.price

    tvTotalTestsPrice.text = prices.analyzesPrice.toMoney(prices.currency, areLastTwoDigitsAsCoins = true)
      .formatPrice(resources = binding.resources, locale = locale)

    tvAdditionalServicesPrice.text = prices.biomaterialsPrice.toMoney(prices.currency, areLastTwoDigitsAsCoins = true)
      .formatPrice(resources = binding.resources, locale = locale)

    tvTotalPrice.text = item.price.totalPrice.toMoney(prices.currency, areLastTwoDigitsAsCoins = true)
      .formatPrice(resources = binding.resources, locale = locale)
  }
}
