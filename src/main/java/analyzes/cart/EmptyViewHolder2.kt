/*
 * Holds an empty-state row view; it has no binding logic.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEmptyBinding

class EmptyViewHolder2(
    binding: ItemEmptyBinding
) : RecyclerView.ViewHolder(binding.root)
