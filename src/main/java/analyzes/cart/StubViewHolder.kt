/*
 * Wraps the cart total placeholder layout; it has no bind step.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.CartTotalPriceShimBinding

internal class StubViewHolder(binding: CartTotalPriceShimBinding) :
  RecyclerView.ViewHolder(binding.root)
