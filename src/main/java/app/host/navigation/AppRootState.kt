/*
 * Holds the root's current screen, its bar items and a blocking-loading flag.
 */
package app.host.navigation

import kotlinx.collections.immutable.PersistentList

internal data class AppRootState(
    val currentScreen: NavigationTarget,
    val navigationBarItems: PersistentList<NavBarItemWithSelection>,
    val isBlockingLoading: Boolean,
)
