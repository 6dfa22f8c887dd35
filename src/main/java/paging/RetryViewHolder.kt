package paging

import androidx.recyclerview.widget.RecyclerView
import uikit.databinding.ItemPageErrorBinding

/** The row shown when a page fails to load; its button retries the load. */
class RetryViewHolder(
    binding: ItemPageErrorBinding,
    private val onPageLoadRetryClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.retryButton.setOnClickListener { onPageLoadRetryClicked() }
    }
}
