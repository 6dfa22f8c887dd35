/*
 * Wraps the header row's root view; no data is bound to it.
 */
package app.country.ui

import androidx.recyclerview.widget.RecyclerView
import countrybinding.HeaderItemBinding

class HeaderViewHolder(
    binding: HeaderItemBinding
) : RecyclerView.ViewHolder(binding.root)
