package app.home.domain

import app.bootstrap.FeatureFlags
import app.navigation.destinations.Destination
import app.navigation2.EmcStartNavItem
import app.navigation2.HealthNavItem
import app.navigation2.MenuNavItem
import app.navigation2.NavAccessPolicy
import app.navigation2.NavItemResolver
import app.navigation3.getNavItemBadgeCount
import app.chat2.UnreadCountSource
import app.logging.Loggable
import app.logging.LoggerFactory
import app.realm.cache.SessionRepository
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.bottomNavItems
import me.ondoc.platform.config.drawerItems
import navigation.badge.AggregatedBadges
import navigation.badge.AggregatedCounters
import navigation.badge.BadgeState
import navigation.badge.MenuRepository
import navigation.badge.RootNavigationWithBadge
import navlist.CommonNavItemListViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

internal class RootNavigationBadgesInteractorImpl(
    private val countersInteractor: SessionRepository,
    private val unreadMessagesCountSource: UnreadCountSource,
    private val screenAccessRightsChecker: NavAccessPolicy,
    private val jsonConfig: JsonConfig,
) : MenuRepository, Loggable by LoggerFactory.create() {

    private val navigationItemsState = MutableStateFlow<List<Destination>?>(null)

    override suspend fun updateNavigationItems(navigationItems: List<Destination>) {
        navigationItemsState.value = navigationItems
        countersInteractor.clearSessionData()
    }

    override fun buildAggregatedBadges(
        menuItems: List<Destination>,
        counters: AggregatedCounters,
        thirdPartyChatUnreadMessagesCount: Int,
    ): AggregatedBadges {
        val navigationMenuItems = getNavigationMenuItems()

        val bottomNavItems = menuItems.map { screen ->
            val badgeCount = if (screen == Destination.PatientDestination.EmcStart) {
                if (counters.emcCounters.isInfoUnreadPresent) -1 else 0
            } else getNavItemBadgeCount(
                jsonConfig,
                navigationMenuItems,
                screenAccessRightsChecker::isScreenAllowed,
                counters,
                thirdPartyChatUnreadMessagesCount,
                NavItemResolver.resolve(screen).navItemId
            )

            RootNavigationWithBadge(
                rootNavigation = screen,
                badge = when {
                    badgeCount == -1 -> BadgeState.VisibleBadge.Bullet
                    badgeCount == 0 -> BadgeState.Hidden
                    badgeCount in 1..99 -> BadgeState.VisibleBadge.Below99Inclusively(badgeCount)
                    else -> BadgeState.VisibleBadge.Above99(badgeCount)
                }
            )
        }

        val navDrawerItems = navigationMenuItems.map { item ->
            val badgeCount = getNavItemBadgeCount(
                jsonConfig,
                navigationMenuItems,
                screenAccessRightsChecker::isScreenAllowed,
                counters,
                thirdPartyChatUnreadMessagesCount,
                item.id
            )

            RootNavigationWithBadge(
                rootNavigation = item.navigationItem.section,
                badge = when {
                    badgeCount == -1 -> BadgeState.VisibleBadge.Bullet
                    badgeCount == 0 -> BadgeState.Hidden
                    badgeCount in 1..99 -> BadgeState.VisibleBadge.Below99Inclusively(badgeCount)
                    else -> BadgeState.VisibleBadge.Above99(badgeCount)
                }
            )
        }

        val accessibleNavigationMenuItems = (bottomNavItems + navDrawerItems)
            .distinctBy { it.rootNavigation }
            .filter { item ->
                when (val destination = item.rootNavigation) {
                    Destination.PatientDestination.EmcStart,
                    Destination.AccessDestination.SideMenu -> false
                    is Destination.AnalysisDestination,
                    Destination.PatientDestination.Events,
                    is Destination.PatientDestination.EmcHealthPlan,
                    Destination.PatientDestination.MelriRia,
                    Destination.PatientDestination.TreatmentPlan,
                    Destination.PatientDestination.Finances,
                    Destination.PatientDestination.Clinics,
                    Destination.AccessDestination.AccessDenied,
                    Destination.AccessDestination.AccessEvents,
                    Destination.AccessDestination.Chats,
                    Destination.AccessDestination.EmcPartnerPrograms,
                    Destination.AccessDestination.Health,
                    Destination.AccessDestination.InfoClinic,
                    Destination.AccessDestination.InsuranceProgram,
                    Destination.AccessDestination.Loyalty,
                    Destination.AccessDestination.Doctors,
                    Destination.AccessDestination.Medicine,
                    Destination.AccessDestination.Monitoring,
                    Destination.AccessDestination.Services,
                    Destination.AccessDestination.Settings2,
                    Destination.AccessDestination.MedicalCard -> true
                    else -> true
                }
            }

        val totalItemsCount = accessibleNavigationMenuItems.sumOf { item ->
            when (val badge = item.badge) {
                BadgeState.Hidden -> 0
                is BadgeState.VisibleBadge.Above99 -> badge.count
                is BadgeState.VisibleBadge.Below99Inclusively -> badge.count
                BadgeState.VisibleBadge.Bullet -> 1
            }
        }

        val totalCount = totalItemsCount + if (with(counters) {
                commonCounters.hasNewPostponedResults || commonCounters.availableContactsCount > 0 || commonCounters.unreadNews.count > 0L
            }) 1 else 0

        return AggregatedBadges(bottomNavItems, navDrawerItems, totalCount)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun observeBadges(): Flow<AggregatedBadges> {
        return navigationItemsState.filterNotNull().flatMapLatest { navigationItems ->
            combine(
                countersInteractor.observeCurrentUser().filterNotNull(),
                unreadMessagesCountSource.observeCount()
            ) { counters, thirdPartyChatUnreadMessagesCount ->
                buildAggregatedBadges(
                    menuItems = navigationItems,
                    counters = counters,
                    thirdPartyChatUnreadMessagesCount = thirdPartyChatUnreadMessagesCount
                )
            }
        }
    }

    private fun getNavigationMenuItems(): List<CommonNavItemListViewModel> {
        val drawerItems = jsonConfig.drawerItems()

        val bottomNavItems = listOf(
            if (FeatureFlags.isEmc2()) EmcStartNavItem
            else HealthNavItem
        ) + jsonConfig.bottomNavItems() + MenuNavItem

        val remainingBottomNavItems = drawerItems.filter { item -> bottomNavItems.any { it.navItemId == item.navItemId } }
        val menuItems = (drawerItems - remainingBottomNavItems.toSet())
            .filter { allowedDrawerItems -> screenAccessRightsChecker.isItemAllowed(allowedDrawerItems) }
            .map { navigationItem ->
                CommonNavItemListViewModel.create(
                    item = navigationItem,
                    counter = "",
                    bottom = false
                )
            }
        return menuItems
    }
}
