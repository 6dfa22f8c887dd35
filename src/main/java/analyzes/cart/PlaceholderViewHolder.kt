/*
 * Holder over a category item binding's root with no bind logic.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryItemBinding

class PlaceholderViewHolder(
    binding: CategoryItemBinding,
) : RecyclerView.ViewHolder(binding.root)
