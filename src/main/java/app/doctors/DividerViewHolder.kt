/*
 * Empty view holder that displays a divider row for list items.
 */
package app.doctors

import androidx.recyclerview.widget.RecyclerView
import doctorbindings.ItemDividerBinding

class DividerViewHolder(binding: ItemDividerBinding) : RecyclerView.ViewHolder(binding.root)
