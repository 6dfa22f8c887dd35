/*
 * A FrameLayout that shows a list of specialization groups and passes the user's choice on to a
 * cold-start presenter. When it is built with a type, the init block inflates the layout, sets the
 * layout manager and starts the presenter. The presenter then pushes groups into
 * showSpecializations, which builds a fresh adapter and hides the spinner. Taps come back through
 * onSelected and go to the presenter's delegate, and filter diffs go out to callbacks. Subclasses
 * change the look only through setupViews, getLayoutResId, getAdapter and getLayoutManager;
 * destroy stops and unbinds the presenter.
 */
package app.coldstart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.extensions.getLayoutInflater
import app.search.complex.QuickFilterDiffListener
import app.ui.appointments.SpecializationGroupViewHolder
import app.ui.ext.setVisible
import app.viewfinder.viewView
import app.widgets.SelectionCallbacks
import coldstartdelegate.ColdStartType
import coldstartres.IdResources
import coldstartres.LayoutResources
import me.ondoc.data.models.filters.SpecializationGroup

open class BaseColdStartView @JvmOverloads constructor(
        context: Context,
        type: ColdStartType? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ColdStartView, Destroyable2, SelectionCallbacks<SpecializationGroup> {

    var callbacks: QuickFilterDiffListener? = null

    /**
     * The viewView delegates are declared above the init block so they exist before setupViews
     * runs; moving them below it would break view lookup during construction.
     */
    private val recyclerView: RecyclerView by viewView(IdResources.csd_recycler_view)

    private val progressBar: ProgressBar by viewView(IdResources.csd_progressbar)

    protected val titleView: TextView by viewView(IdResources.csd_tv_title)


    /**
     * This is set only by initPresenter (when a type is given) or from outside; onSelected and
     * destroy read it, so either one throws if it was never set.
     */
    lateinit var presenter: ColdStartPresenter

    /**
     * This runs during the base constructor, so an overriding setupViews in a subclass runs before
     * that subclass's own property initializers.
     */
    init {
        setupViews()
        type?.let { initPresenter(it) }
    }

    protected open fun setupViews() {
        context.getLayoutInflater().inflate(getLayoutResId(), this, true)

        recyclerView.layoutManager = getLayoutManager()

        // The spinner stays up until the first showSpecializations call hides it.
        progressBar.setVisible(true)
    }

    override fun onFilterChanged(filterDiff: HashMap<String, Any>) {
        callbacks?.onFilterDiff(filterDiff)
    }

    override fun onSelected(model: SpecializationGroup) {
        presenter.coldStartDelegate.selectSpecializationGroup(model)
    }

    override fun onReset() {

    }

    protected open fun getLayoutResId(): Int
            = LayoutResources.layout_cold_start

    protected open fun getAdapter(): ColdStartAdapter = ColdStartAdapter(
            context,
            this,
            SpecializationGroupViewHolder.SignedDocumentStatus.BIG,
            LayoutResources.item_cold_start
    )

    protected open fun getLayoutManager(): RecyclerView.LayoutManager
            = GridLayoutManager(context, 3)

    fun setQuickFilterCallbacks(callbacks: QuickFilterDiffListener?) {
        this.callbacks = callbacks
    }

    override fun destroy() {
        // Callbacks are cleared before the presenter is stopped, so anything the presenter emits
        // while stopping is not forwarded as a filter diff.
        this.callbacks = null
        presenter.stop()
        presenter.unbind()
    }

    private fun initPresenter(type: ColdStartType) {
        // The calls run in a fixed order: bind attaches this view before restoreState, viewIsReady
        // and start. No saved state is passed.
        presenter = ColdStartPresenter(type)
        presenter.bind(this)
        presenter.restoreState(null)
        presenter.viewIsReady(true)
        presenter.start()
    }

    override fun showSpecializations(list: List<SpecializationGroup>) {
        // A new adapter is built on every call, so any state kept by the previous adapter is
        // dropped.
        val adapter = getAdapter()
        adapter.replaceItems(list)
        // The title shows only when there is at least one group; an empty list leaves an empty
        // grid with the spinner hidden.
        titleView.setVisible(list.isNotEmpty())
        recyclerView.adapter = adapter
        progressBar.setVisible(false)
    }
}
