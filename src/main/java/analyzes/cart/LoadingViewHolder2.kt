/*
 * Holder over a cart binding's root view; it keeps no binding reference.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCartBinding

class LoadingViewHolder2(binding: ItemCartBinding) : RecyclerView.ViewHolder(binding.root)
