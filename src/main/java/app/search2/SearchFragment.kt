package app.search2

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.setResultCode as setResult
import app.search.filter.SearchQueryPresenter
import app.ui.RecyclerListFragment
import app.ui.ext.applyDefaultStyle
import app.ui.ext.getTrimmedText
import app.ui.ext.hideSoftKeyboard
import app.ui.util2.bindDebouncedTextWatcher
import app.mvp.PagedView
import app.viewfinder.fragmentView
import app.viewfinder.lazyFragmentView
import app.widgets.HeaderFooterAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import resources.IdResources
import resources.LayoutResources

/**
 * Fragment include a search configuration layout
 */
abstract class SearchFragment<Item, Model, Adapter : HeaderFooterAdapter<Item, Model>> : RecyclerListFragment<Item, Model, Adapter>(), PagedView<Item> {

    // ~ Properties
    // =================================================================================================================
    /** Scope observing query input changes */
    var searchJob: CoroutineScope? = null
        /**
         * Only observeQuery() and onDestroyView() replace or clear the scope.
         */
        private set

    /** Search query text view */
    val queryView: EditText by fragmentView(IdResources.search_et_query)

    /** Button for clearing search view */
    val clearButton: ImageButton? by lazyFragmentView(IdResources.search_btn_clear)

    /** Container has search view */
    private val searchContainer: ViewGroup? by lazyFragmentView(IdResources.search_container)

    /** Search query listener */
    abstract val searchListener: SearchQueryPresenter<Item, *>

    /** Search query hint text */
    abstract val queryHintResId: Int

    // ~ Methods
    // ================================================================================================================
    override val layoutResId: Int get() = LayoutResources.empty_view_simple_search

    /**
     * The layout must contain search_et_query, because queryView is bound non-nullably.
     */
    override val layoutId: Int get() = LayoutResources.fragment_search_simple

    /** Min length to send search query */
    open val minQueryLength: Int = 2

    // [Overridable]
    open fun onNavigateUp(): Boolean {
        // The canceled result set in onCreate is returned unless a result was set since.
        finishActivity()

        // We will handle the back press
        return true
    }

    /** Observe search edit query changed */
    protected fun observeQuery() {
        // Observe edit query change
        searchJob = CoroutineScope(Dispatchers.Main).apply {
            // Queries are debounced by 250 ms. Only empty ones or those at least minQueryLength
            // long pass. The length check uses the untrimmed text, so with the default of 2, "a"
            // is dropped while " a" passes and sends "a". An empty query passes so that clearing
            // the field resets the search.
            queryView.bindDebouncedTextWatcher(this, observer@{ query ->
                // Show hide clear button
                clearButton?.isVisible = query.isNotEmpty()

                // Send on/search listener
                searchListener.onSearch(query.trim())
            }, 250L, 1) { query -> (query.isEmpty() || query.length >= minQueryLength) }
        }

    }

    /** [queryView] on editor action */
    open val editorActionListener = TextView.OnEditorActionListener { view, i, _ ->
        when (i) {
            // The IME search action bypasses the debounce and minQueryLength, so a one-character
            // query is sent immediately.
            EditorInfo.IME_ACTION_SEARCH -> {
                // Hide soft keyboard
                queryView.hideSoftKeyboard()

                // The query is sent here as well as by the debounced watcher, so the same query
                // can reach onSearch twice.
                searchListener.onSearch(view.getTrimmedText())

                // We have consumed this action
                true
            }
            else -> false
        }
    }

    /**
     * Setup search query view and it's param
     */
    private fun setupQueryView() {
        // The hint resource must be a valid string id.
        queryView.setHint(queryHintResId)
        // This replaces any editor action listener set earlier on queryView.
        queryView.setOnEditorActionListener(editorActionListener)

        // Bind container focus and click to the query view
        searchContainer?.bindSearchContainer()

        // Observe change in search query
        observeQuery()
    }

    /** Update search clear button visibility */
    private fun updateClearButtonVisibility() {
        // Clear button lister
        clearButton?.setOnClickListener(this::onClearClick)

        // [clearButton] visibility
        clearButton?.isVisible = !queryView.text.isNullOrEmpty()
    }

    /**
     * Setting null clears the text. The resulting empty query passes the length filter in
     * observeQuery, so the search is reset.
     */
    private fun onClearClick(view: View) {
        // Reset text and details to it's default state
        queryView.setText(null)

        // Apply default style
        queryView.applyDefaultStyle()
    }

    /**
     * The result is canceled by default, so leaving through back or home returns canceled unless a
     * subclass sets a result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // We need option menu
        setHasOptionsMenu(true)

        // Set canceled result by default
        resultCanceled().also { setResult(it) }
    }

    /**
     * The scope is cancelled before the views go away so the watcher stops calling into them. A
     * new scope is created on the next onViewCreated.
     */
    override fun onDestroyView() {
        searchJob?.cancel()
        searchJob = null
        super.onDestroyView()
    }

    /**
     * The home button is routed to onNavigateUp(), which subclasses can override.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Used clicked home button
        android.R.id.home -> onNavigateUp()
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The query view is set up before the parent's onViewCreated runs. Each call creates a new
     * search scope, which onDestroyView cancels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup query view and it's properties
        setupQueryView()

        // Update clear button visibility
        updateClearButtonVisibility()

        // Inform parent about view creation
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * This is a no-op by default. Selection is handled by subclasses.
     */
    override fun onSelected(model: Model) {
    }
}
