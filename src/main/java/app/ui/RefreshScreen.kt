/*
 * Keeps a swipe-to-refresh indicator in step with the fragment's loading state, and lets a local
 * broadcast ask the screen to update. Loading calls from BaseFragment land in onToggled, which
 * stores the state; after a 512 ms delay, checkRefresh pushes that state to the layout. The
 * receiver is registered in onCreate and unregistered in onDestroy. Pull-to-refresh gestures reach
 * this fragment because it is set as the layout's refresh listener.
 */
package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ViewIds
import app.viewfinder.lazyFragmentView
import app.widget.RefreshLayouts
import stdlib.kotlin.android.ui.widgets.RefreshLayout

abstract class RefreshScreen : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    val refreshLayout: RefreshLayout? by lazyFragmentView<RefreshLayout>(ViewIds.container_refresh)

    open var filter: IntentFilter? = null
    open val broadcastManager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(requireContext()) }

    open fun createScreenUpdateFilter() = IntentFilter().also { it.addAction("app::action::action_screen_update") }
    open val screenUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) { "app::action::action_screen_update" -> onScreenUpdate() }
        }
    }

    val handler by lazy { Handler() }
    private var refreshing: Boolean = false
    /**
     * Each call cancels the pending check and reposts it. Toggling true then false within 512 ms
     * therefore leaves the indicator untouched, and only the last state is shown.
     */
    override fun onToggled(toggled: Boolean) {
        this.refreshing = toggled
        handler.removeCallbacks(checkRefresh)
        handler.postDelayed(checkRefresh, 512)
    }
    override fun onLogoutStarted() {
        onToggled(false)
        super.onLogoutStarted()
    }

    // Applies the latest refreshing state to the layout; re-posting debounces rapid toggles.
    private val checkRefresh = Runnable {
        // Comparing first skips a redundant setRefreshing call when the layout already shows the
        // current state.
        if (refreshLayout?.isRefreshing != isRefreshing())
            refreshLayout?.setRefreshing(isRefreshing())
    }

    open fun isRefreshing() = refreshing
    open fun onScreenUpdate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initFilter always assigns a new filter here, so the null check below matters only if a
        // subclass overrides the accessors of filter.
        initFilter()
        if (filter != null) {
            broadcastManager.registerReceiver(screenUpdateReceiver, filter!!)
        }
    }
    override fun onDestroy() {
        broadcastManager.unregisterReceiver(screenUpdateReceiver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshLayout()
    }

    fun initFilter() {
        filter = createScreenUpdateFilter()
    }

    open fun setupRefreshLayout() {
        refreshLayout?.let { RefreshLayouts.enableLolipopScroll(it) }
        refreshLayout?.setOnRefreshListener(this)

    }

    companion object

}
