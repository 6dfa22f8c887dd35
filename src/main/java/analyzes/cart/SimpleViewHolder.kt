/*
 * Holder over a retry row binding's root; it sets no listeners or data.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRetryBinding

class SimpleViewHolder(binding: ItemRetryBinding) : RecyclerView.ViewHolder(binding.root)
