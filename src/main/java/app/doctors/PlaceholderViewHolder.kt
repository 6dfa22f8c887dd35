package app.doctors

import androidx.recyclerview.widget.RecyclerView
import doctorbindings.ItemPlaceholderBinding

/**
 * Empty view holder that shows a placeholder row for list items.
 */
class PlaceholderViewHolder(binding: ItemPlaceholderBinding) : RecyclerView.ViewHolder(binding.root)
