/*
 * Wraps a plain-item row and exposes its binding so callers can fill it.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.PlainItemBinding

class PlainViewHolder(val binding: PlainItemBinding) : RecyclerView.ViewHolder(binding.root)
