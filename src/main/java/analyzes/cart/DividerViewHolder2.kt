/*
 * Row holder for a loading item that hides its top divider as soon as it is created.
 */
package analyzes.cart

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemLoadingBinding

class DividerViewHolder2(binding: ItemLoadingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.topDivider.visibility = View.GONE
    }
}
