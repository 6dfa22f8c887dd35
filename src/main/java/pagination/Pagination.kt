package pagination

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import paginator.PaginatorBuilder

/**
 * Endless scrolling for a RecyclerView: when the last visible position comes within threshold of
 * the end, and the callbacks report no running load and no blocked paging, loadMore is called.
 * With the loading item on, a progress row follows the list while more pages can come.
 */
object Pagination {

    @JvmStatic
    fun with(recyclerView: RecyclerView?, callbacks: PaginationCallbacks): PaginatorBuilder<RecyclerView, RecyclerView.OnScrollListener> =
        RecyclerBuilder(recyclerView, callbacks)

    private class RecyclerBuilder(
        private val recyclerView: RecyclerView?,
        private val callbacks: PaginationCallbacks,
    ) : PaginatorBuilder<RecyclerView, RecyclerView.OnScrollListener> {
        private var loadingItem = true
        private var threshold = 5
        private val loadingAdapter by lazy { LoadingItemAdapter(callbacks) }

        override fun showLoadingItem(show: Boolean) = apply { loadingItem = show }

        override fun setThreshold(threshold: Int) = apply { this.threshold = threshold }

        override fun build(): RecyclerView.OnScrollListener {
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = check(recyclerView)
            }
            recyclerView?.let { view ->
                val adapter = view.adapter
                if (loadingItem && adapter != null) view.adapter = ConcatAdapter(adapter, loadingAdapter)
                view.addOnScrollListener(listener)
                check(view)
            }
            return listener
        }

        private fun check(view: RecyclerView) {
            if (loadingItem) view.post { loadingAdapter.update() }
            if (callbacks.isLoading || callbacks.isPagingBlocked) return
            // Before the first layout nothing is shown yet: the screen's own first load comes first.
            val last = (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                ?.takeIf { it != RecyclerView.NO_POSITION } ?: return
            val count = view.adapter?.itemCount ?: return
            if (count == 0 || last >= count - 1 - threshold) callbacks.loadMore()
        }
    }

    /** One progress row while paging is not blocked. */
    private class LoadingItemAdapter(private val callbacks: PaginationCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var shown = !callbacks.isPagingBlocked

        fun update() {
            val show = !callbacks.isPagingBlocked
            if (show == shown) return
            shown = show
            if (show) notifyItemInserted(0) else notifyItemRemoved(0)
        }

        override fun getItemCount() = if (shown) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ProgressBar(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }
}
