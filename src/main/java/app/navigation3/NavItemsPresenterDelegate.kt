package app.navigation3

import app.chat2.UnreadCountSource
import app.mvp.BasePresenter
import app.bootstrap.FeatureFlags
import app.navigation2.AccessDeniedNavItem
import app.navigation2.EmcStartNavItem
import app.navigation2.HealthNavItem
import app.navigation2.MenuNavItem
import app.navigation2.NavAccessPolicy
import app.navigation7.Navigator
import app.realm.cache.SessionRepository
import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.bottomNavItems
import me.ondoc.platform.config.drawerItems
import navlist.CommonNavItemListViewModel
import navlist.HeaderNavItemListViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The home's bar and menu screen for the logged-in user: the config's items that the user may
 * open, each with its badge from the counters. Screens are opened through the view, or the access-denied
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
    private val realm: Realm by f1_2.b()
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

    /** With several profiles to choose from, the home's switcher is offered; else the profile opens. */
    fun onProfileItemClick() {
        if (FamilyUserModel.getConfirmed(realm).size > 1) view?.resetNavigation()
        else view?.selectUser(userLoggedIdProvider.userIdValue)
    }

    fun onProfileOpened() {
        view?.selectUser(userLoggedIdProvider.userIdValue)
    }

    /** Another family profile became the current user: its access rights decide the items. */
    fun onProfileChanged(profileId: Long) {
        markNeedsUpdate()
        updateItems(forceUpdate = true)
        // The home is the screen the switched profile starts on (the home restarts on it).
        view?.goToScreenId(screenId = (if (FeatureFlags.isEmc2()) EmcStartNavItem else HealthNavItem).navItemId, isBottomNavigation = true)
    }

    fun getClinicsTitleRes(): Int = jsonConfig.companiesNavItemTitle

    /**
     * The bar holds the home, the config's tab items and the menu; the menu screen holds the
     * current user's header and the side menu's items that the bar doesn't hold.
     */
    private fun updateItems(forceUpdate: Boolean) {
        needsUpdate = false
        scope.launch {
            val counters = countersInteractor.getCurrentUser().getOrNull()
            val home = if (FeatureFlags.isEmc2()) EmcStartNavItem else HealthNavItem
            val bar = (listOf(home) + jsonConfig.bottomNavItems() + MenuNavItem)
                .filter { screenAccessRightsChecker.isItemAllowed(it) }
            val menu = jsonConfig.drawerItems()
                .filter { item -> bar.none { it.navItemId == item.navItemId } && screenAccessRightsChecker.isItemAllowed(item) }
            val menuItems = menu.map { CommonNavItemListViewModel.create(it, counter = "0") }
            fun withCounters(items: List<CommonNavItemListViewModel>) = items.map { item ->
                val count = counters?.let {
                    getNavItemBadgeCount(
                        jsonConfig,
                        menuItems,
                        screenAccessRightsChecker::isScreenAllowed,
                        it,
                        unreadMessagesCountSource.observeCount().value,
                        item.id,
                    )
                } ?: 0
                // "0" shows no counter, an empty text a badge without a number (count -1).
                item.copy(counterText = if (count < 0) "" else count.toString())
            }
            view?.showNavItems(listOfNotNull(headerItem()) + withCounters(menuItems))
            view?.updateNavItems(withCounters(bar.map { CommonNavItemListViewModel.create(it, counter = "0", bottom = true) }), forceUpdate)
            // The bar's last item (rebuilt above) shows the user's avatar and takes the long press that offers the switcher.
            view?.openDeepLink(headerItem()?.avatarUri.orEmpty())
        }
    }

    /** The current user's header: a tap on it opens the profile. */
    private fun headerItem(): HeaderNavItemListViewModel? = headerItem(realm, userLoggedIdProvider.userIdValue)
}

/** The header of the profile [userId] (the menu's, the notification settings'); several family profiles can be chosen from. */
fun headerItem(realm: Realm, userId: Long): HeaderNavItemListViewModel? {
    val user = FamilyUserModel.findById(realm, userId) ?: return null
    return HeaderNavItemListViewModel(
        id = user.id,
        avatarUri = user.profile?.photo?.getThumbUri() ?: "",
        name = listOfNotNull(user.profile?.name, user.profile?.surname).joinToString(" "),
        sex = user.profile?.sex ?: 1,
        multipleUsers = FamilyUserModel.getConfirmed(realm).size > 1,
    )
}
