/*
 * Provides a base search screen on top of a recycler list fragment. A single query field sends
 * search requests to the subclass's search delegate in two ways: through the keyboard's search
 * action and through a debounced text watcher. Subclasses supply the hint resource and the
 * delegate. Field setup runs in onViewCreated before the parent's setup.
 */
package app.search2

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import app.mvp.PagedView
import app.search.res.IdResources
import app.search.res.LayoutResources
import app.ui.RecyclerListFragment
import app.ui.ext.getTrimmedText
import app.ui.ext.hideSoftKeyboard
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.ui.util2.bindDebouncedTextWatcher
import app.viewfinder.fragmentView
import app.widgets.HeaderFooterAdapter
import app.search.filter.SearchQueryPresenter

abstract class BaseSearchFragment2<Item, Model, Adapter : HeaderFooterAdapter<Item, Model>> :
        RecyclerListFragment<Item, Model, Adapter>(), PagedView<Item> {

    private val queryView: EditText by fragmentView(IdResources.search_et_query)

    override val layoutResId: Int get() = LayoutResources.empty_view_simple_search

    override val layoutId: Int get() = LayoutResources.fragment_search_base

    /**
     * Reacts only to the keyboard search action: it hides the soft keyboard, sends the trimmed
     * field text to the delegate and returns true to consume the event. Any other action returns
     * false so default handling goes on.
     */
    open val onSearchEditorAction = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            queryView.hideSoftKeyboard()
            getSearchDelegate().onSearch(v.getTrimmedText())
            true
        } else {
            false
        }
    }

    @StringRes
    abstract fun getSearchHintRes(): Int

    abstract fun getSearchDelegate(): SearchQueryPresenter<Item, *>

    open fun onContentLoaded(model: Model) {}

    private fun setupSearchField() {
        queryView.setHint(getSearchHintRes())
        queryView.setOnEditorActionListener(onSearchEditorAction)
        setupQueryWatcher()
    }

    /**
     * Binds the watcher to the view lifecycle scope, so it must be called after the view exists,
     * as onViewCreated does, and it stops with the view.
     */
    fun setupQueryWatcher() {
        queryView.bindDebouncedTextWatcher(
                viewLifecycleOwner.lifecycleScope,
                QueryTextWatcher(),
                250L,
                1,
                ShortQueryFilter
        )
    }

    /**
     * Trims every debounced text before it reaches the delegate, so leading or trailing spaces
     * never change the query.
     */
    private inner class QueryTextWatcher : (String) -> Unit {

        override fun invoke(text: String) {
            getSearchDelegate().onSearch(text.trim())
        }
    }

    // Lets through an empty query or one of at least two characters.
    private object ShortQueryFilter : (String) -> Boolean {
        override fun invoke(text: String): Boolean = text.isEmpty() || text.length >= 2
    }

    /**
     * Sets up the hint, action listener and watcher before the parent's view setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSearchField()
        super.onViewCreated(view, savedInstanceState)
    }
}
