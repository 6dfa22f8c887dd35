package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import analyzes.ixbedex.AnalyzesShowcaseActions
import app.binding.CartTotalPriceBinding
import app.ui.util2.PriceFormatter
import app.ui.util2.resources
import java.util.Locale

internal class PriceSummaryViewHolder(
  private val binding: CartTotalPriceBinding,
  private val locale: Locale,
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * All three amounts use the one currency from item.prices. totalPrice is shown as given, not
   * computed from the other two, so it need not equal their sum.
   */
  fun bindSummary(item: AnalyzesShowcaseActions.PriceSummary) = with(binding) {
    val prices = item.prices

    totalTestsPrice.text = PriceFormatter.formatPrice(
      price = PriceFormatter.formatAmount(prices.analyzesPrice, prices.currency, hasCoinSuffix = true),
      resources = binding.resources,
      locale = locale,
    )

    additionalServicesPrice.text = PriceFormatter.formatPrice(
      price = PriceFormatter.formatAmount(prices.biomaterialsPrice, prices.currency, hasCoinSuffix = true),
      resources = binding.resources,
      locale = locale,
    )

    totalPrice.text = PriceFormatter.formatPrice(
      price = PriceFormatter.formatAmount(item.prices.totalPrice, prices.currency, hasCoinSuffix = true),
      resources = binding.resources,
      locale = locale,
    )
  }
}
