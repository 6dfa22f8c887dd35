/*
 * Generic base for paged list screens backed by a RecyclerView and a HeaderFooterAdapter. Once the
 * view exists it finds the list, optionally adds FAB padding, and installs the layout manager,
 * animator, decorations and a new adapter. After that it sets up paging, swipe refresh, the
 * empty-view state and any scroll listener. Refresh asks dataSource for data without an offset,
 * and loadMore asks with one. Results come back through setItems, setEndReached and setHasMore,
 * which drive the adapter, the empty view and whether paging continues. The empty-view flag is
 * saved and restored across recreation.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2 as Destroyable
import app.mvp.Loadable
import app.mvp.PagedView
import app.ui.ext.setGone
import app.ui.ext.setInvisible
import app.ui.ext.setPaddingBottom
import app.ui.ext.setVisible
import app.widgets.HeaderFooterAdapter
import app.widgets.InsetDividerDecoration
import app.widgets.SelectionCallbacks
import app.viewfinder.optionalView
import coreres.DimenIds
import listres.ItemLayoutRes
import pagination.Pagination
import pagination.PaginationCallbacks
import paginator.PaginatorBuilder

abstract class RecyclerListFragment<ListItem, CallbackModel, Adapter>
    : ListBaseFragment(),
    PagedView<ListItem>, SelectionCallbacks<CallbackModel>, PaginationCallbacks where Adapter : HeaderFooterAdapter<ListItem, CallbackModel>, Adapter : Destroyable {

    companion object {
        private const val KEY_IS_EMPTY_VIEW_VISIBLE_OUT_STATE = "IS_EMPTY_VIEW_VISIBLE_OUT_STATE"
    }

    /**
     * Null when the inflated layout has no view with the empty id.
     */
    val emptyViewContainer: FrameLayout? by optionalView(android.R.id.empty)
    /**
     * The value -1 means no extra layout is inflated into the empty container in onCreateView.
     */
    override val layoutResId: Int = -1

    abstract val dataSource: Loadable<ListItem, *>

    /**
     * Created in setupRecyclerView and destroyed in onDestroyView, so it is null outside a live
     * view.
     */
    var adapter: Adapter? = null
        private set
    open val scrollListener: RecyclerView.OnScrollListener? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var recyclerView: RecyclerView? = null
        private set
    var emptyViewVisible: Boolean = false
    private var bottomPaddingWithFab: Boolean = false
    /**
     * True only when the fragment was created without saved state.
     */
    var isFirstStart: Boolean = true
        private set
    private var dataLoaded: Boolean = false
    private var loadMoreEnabled: Boolean = true

    /**
     * Loading is read from the base fragment's refreshing state.
     */
    override val isLoading: Boolean get() = isRefreshing

    /**
     * Paging stops once the end is reached or more pages are disabled; for example, an end reached
     * with more pages still enabled is still blocked.
     */
    override val isPagingBlocked: Boolean get() = isDataLoaded || !isLoadMoreEnabled

    open val isDataLoaded: Boolean
        get() = dataLoaded

    override fun setEndReached(endReached: Boolean) {
        dataLoaded = endReached
    }

    open val isLoadMoreEnabled: Boolean
        get() = loadMoreEnabled

    override fun setHasMore(hasMore: Boolean) {
        loadMoreEnabled = hasMore
    }

    /** A search list filters the items it holds: in search mode it asks for no further pages. */
    fun setSearchMode(isSearchMode: Boolean) {
        // This writes the same flag as setHasMore, so whichever is called last decides.
        loadMoreEnabled = !isSearchMode
    }

    override val layoutId: Int
        get() = ItemLayoutRes.fragment_recycler_view

    abstract fun createAdapter(): Adapter

    open fun createRecyclerBuilder(): PaginatorBuilder<RecyclerView, RecyclerView.OnScrollListener> {
        // The current recyclerView and this fragment, as pagination callbacks, go to the builder;
        // the list must be found before this is called.
        return Pagination.with(recyclerView, this)
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    open fun setupRecyclerView() {
        recyclerView?.setRecycledViewPool(recycledViewPool)
        recyclerView?.layoutManager = createLayoutManager()
        recyclerView?.itemAnimator = createItemAnimator()

        createItemDecorations().forEach { decoration ->
            recyclerView?.addItemDecoration(decoration)
        }
        val adapter = createAdapter()
        this.adapter = adapter
        recyclerView?.adapter = adapter
    }

    open fun setupPaging() {
        val builder = createRecyclerBuilder()
        // The loading row follows the flag's value at build time only.
        builder.showLoadingItem(isLoadMoreEnabled)
        builder.setThreshold(10)
        builder.build()
    }

    open fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(InsetDividerDecoration(requireActivity()))
    }

    open fun createItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()

    /**
     * Despite its name, it hides the list while keeping its layout space and shows the empty
     * container.
     */
    val scrollToTopRunnable = Runnable {
        recyclerView?.setInvisible()
        showEmptyContainer()
    }

    override fun onRefresh() {
        dataSource.loadData(withOffset = false)
    }

    /** Reloads the list from its start; with toTop the list first scrolls back to its first row. */
    fun reloadData(toTop: Boolean) {
        if (toTop) scrollToTop()
        onRefresh()
    }

    override fun loadMore() {
        // Skips a request while a refresh is running or when more pages are disabled; the
        // end-reached flag is not checked here.
        if (!isLoading && isLoadMoreEnabled) {
            dataSource.loadData(withOffset = true)
        }
    }

    open fun showEmptyContainer() {
        emptyViewContainer?.setVisible()
    }

    fun setEmptyView(emptyView: View) {
        // Replaces any earlier empty view; nothing happens when the container is absent.
        emptyViewContainer?.removeAllViews()
        emptyViewContainer?.addView(emptyView)
    }

    override fun showEmptyView(show: Boolean) {
        updateEmptyView(show)
    }

    open fun updateEmptyView(show: Boolean) {
        emptyViewVisible = show
        // A pending show is cancelled first, so repeated calls never stack; hiding takes effect at
        // once.
        handler.removeCallbacks(scrollToTopRunnable)

        if (show) {
            // The empty view appears after 80 × 6 + 32 = 512 ms unless a later call cancels it.
            handler.postDelayed(scrollToTopRunnable, 80L * 6 + 32)
        } else {
            emptyViewContainer?.setGone()
            recyclerView?.setVisible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFirstStart = savedInstanceState == null
        // With no bundle or no stored key, the flag starts false.
        emptyViewVisible = savedInstanceState?.getBoolean(KEY_IS_EMPTY_VIEW_VISIBLE_OUT_STATE, false) == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // A custom layout is inflated into the view with the empty id, which the base layout must
        // then contain.
        if (layoutResId != -1) {
            val root: FrameLayout = view.findViewById(android.R.id.empty)
            inflater.inflate(layoutResId, root, true)
        }

        return view
    }

    override fun onDestroyView() {
        // The pending empty-view runnable is removed so it cannot touch views after they are gone;
        // the adapter is then destroyed and detached.
        handler.removeCallbacks(scrollToTopRunnable)
        adapter?.destroy()
        recyclerView?.adapter = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_EMPTY_VIEW_VISIBLE_OUT_STATE, emptyViewVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list must be set before setup, because both the adapter setup and the paginator
        // builder read it.
        recyclerView = findRecyclerView(view)

        // The flag only takes effect here if it was set before the view was created; later callers
        // use addBottomPaddingWithFab directly.
        if (bottomPaddingWithFab) {
            addBottomPaddingWithFab()
        }

        setupRecyclerView()
        setupPaging()
        // the screen's swipe-refresh hook (the chat's tunes its own refresh layout)
        setupSwipeRefresh()
        // Reapplies the empty state restored in onCreate, or false on a first start.
        updateEmptyView(emptyViewVisible)

        scrollListener?.let {
            recyclerView?.addOnScrollListener(it)
        }
    }

    fun addBottomPaddingWithFab() {
        val height = resources.getDimensionPixelOffset(DimenIds.padding_bottom_recycler_view_with_fab)
        recyclerView?.setPaddingBottom(height)
    }

    open fun findRecyclerView(view: View): RecyclerView {
        return view.findViewById(android.R.id.list)
    }

    /**
     * A smooth scroll starts first, and 500 ms later a jump to row 0 makes sure the list ends at
     * the top; the jump does nothing once the view is gone.
     */
    open fun scrollToTop() {
        recyclerView?.run {
            smoothScrollToPosition(0)
            postDelayed({
                recyclerView?.scrollToPosition(0)
            }, 500)
        }
    }

    /**
     * A missing adapter counts as empty.
     */
    override fun isEmpty(): Boolean = adapter?.getItems().isNullOrEmpty()

    /**
     * The adapter update waits for the view's next message, while the empty view is updated at
     * once; with no view the items are dropped, but the empty state still changes.
     */
    override fun setItems(items: List<ListItem>) {
        view?.post {
            adapter?.replaceItems(items)
        }
        updateEmptyView(items.isEmpty())
    }

    fun setBottomPaddingWithFab(bottomPaddingWithFab: Boolean) {
        // Read only in onViewCreated.
        this.bottomPaddingWithFab = bottomPaddingWithFab
    }
}
