package app.navigation3

import app.chat2.UnreadCountSource
import app.mvp.BasePresenter
import app.navigation2.AccessDeniedNavItem
import app.navigation2.NavAccessPolicy
import app.navigation7.Navigator
import app.realm.cache.SessionRepository
import app.user.UserIdSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.drawerItems
import navlist.CommonNavItemListViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The drawer's items for the logged-in user: the config's side menu items that the user may open,
 * each with its badge from the counters. Screens are opened through the view, or the access-denied
 * stub when the user may not open them.
 */
class NavItemsPresenterDelegate<View : HomeNavigationView>(
    private val userLoggedIdProvider: UserIdSource,
    private val unreadMessagesCountSource: UnreadCountSource,
    private val activityNavigation: Navigator,
    private val screenAccessRightsChecker: NavAccessPolicy,
    private val countersInteractor: SessionRepository,
) : BasePresenter<View>(), NavigationContract<View>, KoinComponent {

    @get:JvmName("injectedJsonConfig")
    private val jsonConfig: JsonConfig by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /** The items are built on the first start, and again on a start after [markNeedsUpdate]. */
    private var needsUpdate = true

    override fun start() {
        super.start()
        if (needsUpdate) updateItems(forceUpdate = true)
    }

    override fun destroy() {
        scope.cancel()
        super.destroy()
    }

    /** The items are rebuilt on the next start. */
    fun markNeedsUpdate() {
        needsUpdate = true
    }

    /** Reloads the current user's counters; the items are rebuilt with them. */
    fun requestUserRefresh() {
        scope.launch {
            countersInteractor.clearSessionData()
            updateItems(forceUpdate = false)
        }
    }

    fun isScreenAvailable(screenId: Long): Boolean = screenAccessRightsChecker.isScreenAllowed(screenId)

    fun openScreen(screenId: Long, screenData: HashMap<String, Any>?) {
        val targetId = if (isScreenAvailable(screenId)) screenId else AccessDeniedNavItem.navItemId
        view?.goToScreenId(screenId = targetId, data = screenData, isBottomNavigation = false)
    }

    fun onProfileItemClick() {
        view?.selectUser(userLoggedIdProvider.userIdValue)
    }

    fun onProfileOpened() {
        view?.selectUser(userLoggedIdProvider.userIdValue)
    }

    /** Another family profile became the current user: its access rights decide the items. */
    fun onProfileChanged(profileId: Long) {
        markNeedsUpdate()
        updateItems(forceUpdate = true)
    }

    fun getClinicsTitleRes(): Int = jsonConfig.companiesNavItemTitle

    private fun updateItems(forceUpdate: Boolean) {
        needsUpdate = false
        scope.launch {
            val counters = countersInteractor.getCurrentUser().getOrNull()
            val allowed = jsonConfig.drawerItems().filter { screenAccessRightsChecker.isItemAllowed(it) }
            val plain = allowed.map { CommonNavItemListViewModel.create(it, counter = "0") }
            val items = plain.map { item ->
                val count = counters?.let {
                    getNavItemBadgeCount(
                        jsonConfig,
                        plain,
                        screenAccessRightsChecker::isScreenAllowed,
                        it,
                        unreadMessagesCountSource.observeCount().value,
                        item.id,
                    )
                } ?: 0
                // "0" shows no counter, an empty text a badge without a number (count -1).
                item.copy(counterText = if (count < 0) "" else count.toString())
            }
            view?.showNavItems(items)
            view?.updateNavItems(items, forceUpdate)
        }
    }
}
