/*
 * Holds an empty-item row that needs no binding after creation.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyItemBinding

class EmptyViewHolder(binding: EmptyItemBinding) : RecyclerView.ViewHolder(binding.root)
