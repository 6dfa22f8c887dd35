/*
 * Holds a page-loading row that has no data to bind.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPageLoadingBinding

class LoadingViewHolder(binding: ItemPageLoadingBinding) : RecyclerView.ViewHolder(binding.root) {}
