/*
 * Search overlay shown over the results that turns typed queries, quick filter diffs and
 * specialization picks into calls on the subclass's searchPresenter. Subclasses supply the
 * presenter and the view placed in the empty-view slot, which reports quick filter diffs back
 * here. Results flow out through the parent fragment, cast to FilterDiffListener: showFilters
 * hands it a filter diff, and navigation up asks it to handle back. Each time the fragment becomes
 * visible, the query from its arguments is restored into the query field after a short delay, with
 * focus and the cursor at the end.
 */
package app.search.complex

import kotlinx.coroutines.cancel
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.logging.Logger2
import app.res.DimenIds
import app.res.IdResources
import app.res.LayoutResources
import app.res.ToolbarResourceIds
import app.search2.SearchFragment
import app.ui.appointments.SpecializationCallbacks
import app.ui.ext.applyDefaultStyle
import app.ui.ext.bindToContext
import app.ui.ext.getTrimmedText
import app.ui.ext.setRightPaddingRes
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem
import search.SearchListContract
import search.SearchListView
import search.setSpecializationGroup

/**
 * Фрагмент должен показывать только до тех пор, пока
 * пользователь не введет что-нибудь в строку поиска / filter.
 */
abstract class ComplexSearchOverlayFragment<Adapter : HeaderFooterAdapter<TypedItem, Unit>>
    : SearchFragment<TypedItem, Unit, Adapter>(), SearchListView,
        SpecializationCallbacks, QuickFilterDiffListener {

    override val layoutId = LayoutResources.fragment_complex_search_overlay

    override val layoutResId = -1

    override val logEnabled = true

    /**
     * A function reference adapts onEditorAction to the platform listener interface.
     */
    override val editorActionListener = TextView.OnEditorActionListener(::onEditorAction)

    /**
     * Обрабатывает нажатие кнопки поиска IME в строке поиска.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?) = when (actionId) {
        // Only the IME search action is consumed (true), and the trimmed field text is what gets
        // searched; any other action returns false and keeps default handling.
        EditorInfo.IME_ACTION_SEARCH -> {
            queryView.bindToContext()
            searchPresenter.search(view.getTrimmedText())
            true
        }

        else -> false
    }

    private fun onNavigationClick(view: View) {
        onNavigateUp()
    }

    abstract fun createSearchView(callbacks: QuickFilterDiffListener): View

    abstract val searchPresenter: SearchListContract<*>

    /**
     * Reads the query the coordinator put into arguments; an empty or missing one leaves the field
     * text unchanged.
     */
    private fun restoreQuery() {
        arguments
            ?.getString("search_filter_tag::query")
            ?.let { query ->
                if (query.isNotEmpty()) {
                    queryView.setText(query)
                }
            }

        queryView.run {
            requestFocusFromTouch()
            // The cursor goes after the last character; for example, text "cardio" gives selection
            // 6.
            setSelection(text.length)
            applyDefaultStyle()
        }
    }

    override fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>) {
        // Each pick starts from an empty map, so only the specialization group is sent as the
        // filter change.
        searchPresenter.applyFilters(hashMapOf<String, Any>().setSpecializationGroup(specialization))
    }

    override fun showQuery(query: String) {
        // The running search job is cancelled before the text is set, and observation restarts
        // afterwards, so the programmatic text change is not picked up by the old job.
        searchJob?.cancel()
        queryView.setText(query)
        observeQuery()
    }

    override fun onFilterDiff(quickFilterDiff: HashMap<String, Any>) {
        searchPresenter.applyFilters(quickFilterDiff)
    }

    override fun updateEmptyView(isVisible: Boolean) {
        // Pull-to-refresh is disabled while the empty view is visible and enabled otherwise.
        refreshLayout?.setCanRefresh(!isVisible)
        super.updateEmptyView(isVisible)
    }

    /**
     * Настраивает тулбар из макета фрагмента: иконку и обработчик кнопки «назад».
     */
    override fun initSupportActionBar(displayHomeAsUp: Boolean) {
        // Safe cast: a missing view or a non-Toolbar view ends here after logging, leaving the
        // toolbar unconfigured.
        val toolbar = view?.findViewById<View>(ToolbarResourceIds.toolbar) as? Toolbar ?: run {
            if (logEnabled) {
                Logger2.logg(loggerTag, "initSupportActionBar($displayHomeAsUp) was called, but view contain no toolbar!")
            }
            return
        }
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    override fun showFilters(filterDiff: HashMap<String, Any>) {
        // The parent must be null or implement FilterDiffListener, otherwise the cast throws; in
        // the coordinator this applies the diff to the results and hides the overlay.
        view?.bindToContext()
        (parentFragment as FilterDiffListener?)
            ?.applyFilterDiff(filterDiff)
    }

    override fun onNavigateUp(): Boolean {
        // Delegates back to the parent's handler and always reports the navigation as handled,
        // even without a parent.
        view?.bindToContext()
        (parentFragment as FilterDiffListener?)
            ?.onBackPressed()

        return true
    }

    /**
     * After the items are replaced, the list jumps to the first position.
     */
    override fun setItems(items: List<TypedItem>) {
        super.setItems(items)
        // reset items positions to start
        recyclerView?.scrollToPosition(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // apply default padding to search container
        view
            ?.findViewById<View>(IdResources.search_container)
            ?.setRightPaddingRes(DimenIds.margin_default)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The query restore is posted on the query view rather than run at once; it runs on
            // every transition to visible, including the one triggered from onViewCreated.
            queryView.postDelayed(::restoreQuery, 256)
        }
    }

    /**
     * Installs the subclass search view as the empty view. The trailing setOnClickListener(null)
     * still marks the root clickable, so touches stop at the overlay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set view we're provided to empty view container
        setEmptyView(createSearchView(this))
        // Only on first creation: a query in arguments goes through the same delayed restore as a
        // re-shown overlay; otherwise the field just gets focus and default styling.
        if (savedInstanceState == null) {
            val query = arguments?.getString("search_filter_tag::query")
            if (!query.isNullOrEmpty()) {
                // restore query passed in arguments
                onHiddenChanged(false)
            } else {
                queryView.run {
                    requestFocus()
                    applyDefaultStyle()
                }
            }
        }
        // intercept all clicks to not make them appearing on underlying fragment
        view.setOnClickListener(null)
    }
}
