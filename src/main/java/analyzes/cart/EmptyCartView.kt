/*
 * Turns the binding's card into a flat, visible empty-cart prompt whose enabled button runs
 * onCtaClicked.
 */
package analyzes.cart

import androidx.core.view.isVisible
import common.ApplyCategoriesBinding
import core.ui.R

internal fun ApplyCategoriesBinding.showEmptyCart(
  onCtaClicked: () -> Unit,
) {
  root.isVisible = true
  root.cardElevation = 0f
  btnApplyFilter.isEnabled = true
  btnApplyFilter.setText(R.string.analyzes_showcase_cart_empty_button)
  btnApplyFilter.setOnClickListener { onCtaClicked() }
}
