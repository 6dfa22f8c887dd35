/*
 * Holder that only wraps an inflated row binding and binds no data.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBinding

class ItemViewHolder(
    private val binding: ItemRowBinding,
) : RecyclerView.ViewHolder(binding.root)
