/*
 * Root event for switching users, carrying the new user's id.
 */
package app.host.navigation

import app.host.navigation.AppRootViewModel.AppRootEvent

internal data class OnUserChanged(val userId: Long) : AppRootEvent
