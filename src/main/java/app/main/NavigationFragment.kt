/*
 * Shows the navigation drawer inside a fragment and passes its events up to the hosting activity.
 * Drawer clicks arrive here through NavCallbacks and are forwarded only if the activity implements
 * that interface; otherwise they are dropped. Item lists take two paths: showNavItems renders into
 * the local drawer, while updateNavItems forwards to the activity. Deep links, screen jumps and
 * badge counts are ignored here.
 */
package app.main

import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.bootstrap.DependencyAccess
import app.koin2.koinScope
import app.navigation3.HomeNavigationView
import app.res.ViewIds
import app.resources2.LayoutIds
import app.strings.StringRes
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.viewfinder.fragmentView
import me.ondoc.platform.ui.widgets.navview.NavDrawerView
import navlist.NavCallbacks
import navlist.NavItem

class NavigationFragment : PresenterViewFragment<NavigationPresenter>(), NavigationView, NavCallbacks {
    override val layoutResId = LayoutIds.fragment_navigation
    override val titleResId = StringRes.profile
    /**
     * Assigned only in initPresenter; onCreate reads it, so initPresenter must have run before
     * those calls or lateinit access throws.
     */
    override lateinit var presenter: NavigationPresenter

    private val navView by fragmentView<NavDrawerView>(ViewIds.nav_drawer_view)

    override fun setNavBadgeCount(badgeCount: Int) {
    }

    override fun onHeaderClick() {
        (activity as? NavCallbacks)?.onHeaderClick()
    }

    override fun onProfileOpen(profileId: Long) {
        (activity as? NavCallbacks)?.onProfileOpen(profileId)
    }

    override fun onProfileClick(profileId: Long) {
        (activity as? NavCallbacks)?.onProfileClick(profileId)
    }

    override fun onScreenClick(screenId: Long) {
        (activity as? NavCallbacks)?.onScreenClick(screenId)
    }

    override fun openDeepLink(uri: String) {
        // do nothing
    }

    override fun goToScreenId(
        screenId: Long,
        title: Int?,
        data: HashMap<String, Any>?,
        isBottomNavigation: Boolean,
        source: String?
    ) {
        // do nothing
    }

    override fun selectUser(userId: Long) {
        (activity as? HomeNavigationView)?.selectUser(userId)
    }

    override fun resetNavigation() {
        (activity as? HomeNavigationView)?.resetNavigation()
    }

    override fun updateNavItems(items: List<NavItem>, forceUpdate: Boolean) {
        (activity as? NavigationView)?.updateNavItems(items, forceUpdate)
    }

    override fun showNavItems(items: List<NavItem>) {
        navView.setItems(items)
    }

    override fun initPresenter() {
        // Five dependencies come from the Koin scope by inferred type, while the other two come
        // from the global DependencyAccess object.
        presenter = NavigationPresenter(
            userLoggedIdProvider = koinScope.get(),
            unreadMessagesCountSource = koinScope.get(),
            screenAccessRightsChecker = koinScope.get(),
            countersUsecases = koinScope.get(),
            activityNavigation = koinScope.get(),
            usecases = DependencyAccess.patientClinicsApi,
            processor = DependencyAccess.sessionStore,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marks the nav items as stale and asks for a user refresh once per fragment creation,
        // before any view exists.
        setNeedsPadding(true)
        presenter.navItemsDelegate.markNeedsUpdate()
        presenter.navItemsDelegate.requestUserRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering this fragment as the drawer's callbacks is what routes drawer clicks into
        // the forwarding methods above.
        navView.setCallbacks(this)
        Analytics.track("Profile screen view")
    }
}
