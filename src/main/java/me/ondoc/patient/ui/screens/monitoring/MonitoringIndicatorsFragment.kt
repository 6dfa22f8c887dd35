/*
 * Shows the user's monitored indicators as icon tabs over a view pager, one page per indicator.
 * onViewCreated builds the pager adapter, links the tab layout to the pager and asks the presenter
 * to refresh the indicators. The presenter's answer arrives in showIndicators, which rebuilds the
 * tabs by hand and hands the same list to the adapter. onError logs the failure and sends the user
 * to the home screen. Reselecting a tab scrolls its page back to the top, and the adapter is
 * destroyed in onDestroyView.
 */
package me.ondoc.patient.ui.screens.monitoring

import app.logging.logError
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import analytics.trackEvent
import app.bootstrap.getEventTracker
import app.koin2.getKoinScope
import app.monitoring.IndicatorsPagerAdapter
import app.monitoring.IndicatorsPagerCallbacks
import app.monitoring.MonitoredIndicatorsViewModel
import app.monitoring.indicators.VeltaRoListView
import app.navigation7.Navigator
import app.res.DrawableIds
import app.res.ElevationDimens
import app.res.ViewIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.ui.PresenterViewFragment
import app.ui.RecyclerListFragment
import app.ui.ext.setElevationRes
import app.ui.utils.EmptyTabSelectedListener
import app.user.UserIdSource
import app.viewfinder.fragmentView
import seldeza.ApiException2
import com.google.android.material.tabs.TabLayout

class MonitoringIndicatorsFragment : PresenterViewFragment(),
    VeltaRoListView,
    IndicatorsPagerCallbacks {

    private val tabLayout by fragmentView<TabLayout>(ViewIds.tab_layout)
    private val viewPager by fragmentView<ViewPager>(ResourceIds.view_pager)

    override val titleResId: Int
        get() = StringRes.monitoring_title

    override val layoutResId: Int
        get() = LayoutIds.fragment_tabs

    /**
     * Last list passed to showIndicators; it stays empty until the presenter first reports
     * indicators.
     */
    private var indicators = listOf<String>()
    /**
     * Created only in setupTabs and destroyed in onDestroyView; it is null before the view exists,
     * so every use goes through a safe call.
     */
    private var adapter: IndicatorsPagerAdapter? = null

    override lateinit var presenter: MonitoredIndicatorsViewModel

    override fun initPresenter() {
        presenter = MonitoredIndicatorsViewModel(
            chest = getEventTracker(),
            userLoggedIdProvider = getKoinScope().get<UserIdSource>()
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedsPadding(true)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        adapter?.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout.setElevationRes(ElevationDimens.elevation_action_bar)
        setupTabs()
        trackEvent("Health screen view")
    }

    private fun setupTabs() {
        // The child fragment manager ties the pages' lifetime to this fragment. Passing this
        // registers the fragment as the adapter's callbacks.
        adapter = IndicatorsPagerAdapter(childFragmentManager, this)
        viewPager.run {
            // Keeps one page on each side of the current page alive while swiping.
            offscreenPageLimit = 1
            this.adapter = this@MonitoringIndicatorsFragment.adapter
        }

        // Prints the pager's child count on every layout pass
        viewPager.viewTreeObserver.addOnGlobalLayoutListener {
            println(viewPager.childCount)
        }

        tabLayout.run {
            // Passing false for auto-refresh stops the tab layout from rebuilding tabs from the
            // adapter. The removeAllTabs that follows clears any tabs made during setup, so
            // showIndicators alone decides which tabs exist. Tab selection and page changes still
            // follow each other.
            setupWithViewPager(viewPager, false)
            removeAllTabs()

            addOnTabSelectedListener(object : EmptyTabSelectedListener() {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Finds the page behind the reselected tab. Only list pages can scroll to the
                    // top; any other page type is ignored.
                    val fragment = adapter?.getFragment(tab.position)
                    (fragment as? RecyclerListFragment<*, *, *>)?.scrollToTop()
                }
            })
        }

        // Starts the load whose result comes back through showIndicators or onError.
        presenter.monitoredIndicators.refreshIndicators()
    }

    override fun onError(th: Throwable) {
        logError(error = th)
        // Leaves this screen for Home instead of showing an empty tab strip.
        getKoinScope().get<Navigator>().navigate(Navigator.Screen.Home(false))
    }

    override fun showIndicators(indicators: List<String>) {
        this.indicators = indicators
        tabLayout.run {
            removeAllTabs()
            // The mode is chosen from the full indicator count, including indicators that get no
            // tab. For example, 3 indicators give fixed tabs that share the width, while 4 switch
            // to a scrollable strip.
            tabMode =
                if (this@MonitoringIndicatorsFragment.indicators.size <= 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
            // An indicator with no icon in indicatorIcons gets no tab, but the adapter below still
            // receives every indicator.
            indicators.forEach { indicator -> createTab(indicator)?.let { tab -> addTab(tab) } }
        }
        adapter?.setIndicators(indicators)
    }

    /**
     * Returns null when the indicator key has no icon. The caller then skips that tab.
     */
    fun createTab(indicator: String): TabLayout.Tab? {
        val icon = indicatorIcons[indicator] ?: return null
        return tabLayout.newTab().apply {
            setIcon(icon)
        }
    }

    companion object {
        /**
         * Keys must match the indicator strings exactly. Several keys share the same favourite
         * drawable.
         */
        private val indicatorIcons = mapOf(
            "monitored_indicators::::indicator::heart_rate" to DrawableIds.ic_tab_monitored_indicator_heart_rate,
            "monitored_indicators::::indicator::pressure" to DrawableIds.ic_tab_monitored_indicator_pressure,
            "monitored_indicators::::indicator::weight" to DrawableIds.ic_tab_monitored_indicator_weight,
            "monitored_indicators::::indicator::sugar" to DrawableIds.ic_tab_monitored_indicator_sugar,
            "monitored_indicators::::indicator::cholesterol" to DrawableIds.ic_tab_favorite,
            "monitored_indicators::::indicator::temperature" to DrawableIds.ic_tab_monitored_indicator_temperature,
            "monitored_indicators::::indicator::height" to DrawableIds.ic_tab_favorite,
            "monitored_indicators::::indicator::sleep" to DrawableIds.ic_tab_favorite
        )
    }
}
