package app.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ViewIds
import listres.ItemLayoutRes
import stdlib.kotlin.android.ui.widgets.RefreshLayout

/**
 * Base of the list screens: a layout that always inflates, a swipe-refresh layout whose spinner
 * follows the loading toggle, and a main-thread handler for delayed view work.
 */
abstract class ListBaseFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /** Null before the view exists (screens set isRefreshing from onCreate) and after it is destroyed. */
    val refreshLayout: RefreshLayout? get() = view?.findViewById(ViewIds.container_refresh)

    val handler = Handler(Looper.getMainLooper())

    private var refreshEnabled: Boolean = true

    private var refreshingState: Boolean = false

    open var isRefreshing: Boolean
        get() = refreshLayout?.isRefreshing == true
        set(value) {
            refreshingState = value
            refreshLayout?.isRefreshing = value
        }

    open fun setRefreshEnabled(refreshEnabled: Boolean) {
        this.refreshEnabled = refreshEnabled
        refreshLayout?.isEnabled = refreshEnabled
    }

    /** The swipe-refresh layout, under the name screens tune it by. */
    val swipeRefreshLayout: RefreshLayout? get() = refreshLayout

    /** Hooks the swipe-refresh layout to this screen; screens extend it to tune the spinner. */
    open fun setupSwipeRefresh() {
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.isEnabled = refreshEnabled
        updateProgressEndTarget()
    }

    /** Where the spinner stops; screens under a bar move it down. */
    open fun updateProgressEndTarget() {}

    override fun onToggled(toggled: Boolean) {
        super.onToggled(toggled)
        isRefreshing = toggled
    }

    // A list screen may give its title's string as layoutId (ProgramLimitsFragment): the list's layout is inflated then.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(if (resources.getResourceTypeName(layoutId) == "string") ItemLayoutRes.fragment_recycler_view else layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.isEnabled = refreshEnabled
        refreshLayout?.isRefreshing = refreshingState
    }
}
