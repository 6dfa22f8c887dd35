/*
 * An autocomplete field for picking an MKB entry. Typed text is debounced and sent to an
 * MkbSuggestionViewModel, whose suggestions fill a dropdown adapter. The text watcher lives in a
 * main-thread coroutine scope, which is cancelled and rebuilt whenever the text is set from code,
 * so that programmatic text never starts a search. Picking an item writes its title silently and
 * reports the id and title through TitleCallbacks. destroy cancels the scope and releases the view
 * model.
 */
package me.ondoc.platform.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import app.bootstrap.getSessionStore
import app.bootstrap.getSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.core2.Destroyable2
import app.extensions.layoutInflater
import app.logging.Loggable
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setVisible
import app.ui.select.MkbDropdownAdapter
import app.ui.select.MkbSelectionListener
import app.ui.util2.bindDebouncedTextWatcher
import app.viewfinder.viewView
import me.ondoc.data.models.MkbModel
import medrecord.ui.MkbSuggestionViewModel
import app.garnezo.presenter.MkbSuggestionsView as MkbView
import medrecord.ui.TitleCallbacks

class AddEditMkbView
constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs), MkbView, MkbSelectionListener, Loggable, Destroyable2 {

    private val mkbView by viewView<AutoCompleteTextView>(ResourceIds.ladm_atv_field)
    private val mkbSearchProgress by viewView<ProgressBar>(ResourceIds.ladm_pb_mkb_search)
    lateinit var presenter: MkbSuggestionViewModel
    // Scope that owns the current text watcher; it is replaced on each rebuild.
    private var searchJob: CoroutineScope? = null
    private var adapter: MkbDropdownAdapter? = null
    private var mkbCallbacks: TitleCallbacks? = null
    // Kept as one instance so that a new search can remove a pending hide.
    private val hideProgressRunnable = Runnable { mkbSearchProgress.setVisible(false) }

    // The view model must exist before the watcher, whose action calls it, and the layout must be
    // inflated before the adapter is attached.
    init {
        inflateLayout()
        initPresenter()
        initAdapter()
        initSearchDebounce()
    }

    private fun initSearchDebounce() {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).let {
            searchJob = it
            // Searches only for an empty query or one of at least two characters.
            mkbView.bindDebouncedTextWatcher(it, { text: String ->
                presenter.mkbSuggestionDelegate.loadSuggestions(text.trim())
                // Each accepted query also sends onCloseRequested to the host.
                mkbCallbacks?.onCloseRequested()
            }, MILLIS_250, 1) { it.isEmpty() || it.length >= 2 }
        }
    }

    private fun initPresenter() {
        presenter = MkbSuggestionViewModel(
            getSettingsStore(),
            getSessionStore()
        )
        presenter.bind(this)
        presenter.restoreState(null)
        presenter.viewIsReady(true)
        presenter.start()
    }

    private fun initAdapter() {
        adapter = MkbDropdownAdapter(context, this)
        mkbView.setAdapter(adapter)
    }

    private fun inflateLayout() {
        context.layoutInflater.inflate(layoutResId, this, true)
    }

    @get:LayoutRes
    val layoutResId: Int
        get() = LayoutIds.layout_add_edit_mkb

    override fun showSearchProgress(isInProgress: Boolean, error: Throwable?) {
        // Showing the spinner cancels a pending hide, so quick successive searches keep it visible
        // instead of flickering.
        if (isInProgress) {
            mkbSearchProgress.removeCallbacks(hideProgressRunnable)
            mkbSearchProgress.setVisible(true)
        } else {
            // Hiding is delayed by 250 ms, and a new search within that window cancels the hide.
            mkbSearchProgress.postDelayed(hideProgressRunnable, MILLIS_250)
        }
        // Errors are forwarded to the host whatever the progress state.
        if (error != null) {
            mkbCallbacks?.onError(error)
        }
    }

    // The watcher is stopped while the text is set so that it does not start a search.
    fun setSilentMkb(mkbName: String?) {
        searchJob?.cancel()
        mkbView.setText(mkbName)
        // A fresh scope and watcher are created after setText, because a cancelled scope cannot
        // launch new work.
        initSearchDebounce()
    }

    fun setMkbCallbacks(callbacks: TitleCallbacks?) {
        this.mkbCallbacks = callbacks
    }

    override fun setMkbSuggestions(suggestions: List<MkbModel>) {
        adapter?.setItems(suggestions)
    }

    override fun onMkbSelected(id: Long, title: String) {
        // The title is shown without starting a search before the host is told of the choice.
        setSilentMkb(title)
        mkbCallbacks?.onTitleSelected(id, title)
    }

    override fun hideProgress2() {
    }

    // Cancelling the scope stops any pending or future searches before the view model is released.
    override fun destroy() {
        searchJob?.cancel()
        mkbCallbacks = null
        presenter.stop()
        presenter.unbind()
    }

    companion object {
        private const val MILLIS_250 = 250L
    }
}
