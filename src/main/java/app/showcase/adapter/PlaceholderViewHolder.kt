/*
 * Wraps the shimmer layout's root view and binds no item data.
 */
package app.showcase.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOrderShimmerBinding

class PlaceholderViewHolder(
    binding: ItemOrderShimmerBinding
) : RecyclerView.ViewHolder(binding.root)
