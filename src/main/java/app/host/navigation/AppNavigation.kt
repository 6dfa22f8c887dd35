/*
 * Builds the state the root host starts from. buildInitialState lays out the bar as a home item,
 * the configured bottom items and a side-menu item, chooses how the start screen is shown, and
 * selects the matching item. createNavigationBarItems reuses the same selection step.
 */
package app.host.navigation

import app.bootstrap.FeatureFlags
import app.navigation.destinations.Destination
import app.navigation.destinations.Destinations
import app.presentation.PresentationMode
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.bottomNavItems
import navigation.badge.BadgeState
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap

/**
 * The screen the root opens first. No destination of the tree leads into the emergency card flow
 * from here, so the requested screen is kept as it is.
 */
internal fun Destinations.Root.handleIncorrectEmergencyCardFlow(): Destination = screenToBeShown

internal fun createAppRootState(
    jsonConfig: JsonConfig,
    destination: Destination,
    legacyNavigationData: HashMap<String, Any>?,
): AppRootState = jsonConfig.buildInitialState(destination, legacyNavigationData)

/** The bar items again, with only the one showing [selectedItem] selected. */
internal fun createNavigationBarItems(
    items: List<NavBarItemWithSelection>,
    selectedItem: Destination,
): PersistentList<NavBarItemWithSelection> = items.markSelectedItem(selectedItem)

private fun JsonConfig.buildInitialState(
    startScreen: Destination,
    legacyNavigationData: HashMap<String, Any>?,
): AppRootState {
    // The flag decides the home item: EmcStart when isEmc2() is true, otherwise Health. It is
    // always first in the bar.
    val homeScreen = if (FeatureFlags.isEmc2()) {
        Destination.PatientDestination.EmcStart
    } else {
        Destination.AccessDestination.Health
    }
    val homeItems = listOf(
        NavBarItemWithSelection(
            item = homeScreen,
            isSelected = false,
            badge = BadgeState.Hidden,
            iconImageUrl = null,
        ),
    )
    // Adds one unselected item per config entry, kept in config order and keyed by its section.
    val bottomItems = bottomNavItems().map {
        NavBarItemWithSelection(
            item = it.section,
            isSelected = false,
            badge = BadgeState.Hidden,
            iconImageUrl = null,
        )
    }
    val allItems = homeItems + bottomItems

    val sideMenuItem = Destination.AccessDestination.SideMenu
    // The side menu always goes last, so two configured sections give four items: home, both
    // sections, side menu.
    val allItemsWithSideMenu = allItems + NavBarItemWithSelection(
        item = sideMenuItem,
        isSelected = false,
        badge = BadgeState.Hidden,
        iconImageUrl = null,
    )

    // The destination family picks the target. Patient screens open as the first Compose page, and
    // access screens open as legacy fragments. Analysis screens throw, so callers must never start
    // with one.
    val currentScreen = when (startScreen) {
        is Destination.PatientDestination -> NavigationTarget.ComposeBased(
            startScreen,
            PresentationMode.PagedPresentationMode.AsFirstScreen,
        )

        is Destination.AnalysisDestination -> error("Dedicated activity-based screen must not be initial screen")
        is Destination.AccessDestination -> NavigationTarget.LegacyFragmentBased(
            startScreen,
            legacyNavigationData?.toPersistentMap(),
            // true when the start screen is not one of the navigation bar items
            allItemsWithSideMenu.none { it.item == startScreen },
            null,
        )
    }
    // If startScreen matches no item, nothing is selected, and the legacy flag above is true.
    val navBarItems = allItemsWithSideMenu.markSelectedItem(startScreen)

    return AppRootState(
        currentScreen = currentScreen,
        navigationBarItems = navBarItems,
        isBlockingLoading = false,
    )
}

/**
 * Clears any earlier selection. For example, selecting Health in [Health, X, SideMenu] gives
 * [true, false, false].
 */
private fun List<NavBarItemWithSelection>.markSelectedItem(
    selectedItem: Destination,
): PersistentList<NavBarItemWithSelection> = this
    .map { it.copy(isSelected = it.item == selectedItem) }
    .toPersistentList()
