package app.host.navigation

import kotlinx.collections.immutable.PersistentList as c_2

/**
 * isBlockingLoading starts as false when built by buildInitialState.
 */
internal data class AppRootState(
    val currentScreen: NavigationTarget,
    val navigationBarItems: c_2<NavBarItemWithSelection>,
    val isBlockingLoading: Boolean,
)
