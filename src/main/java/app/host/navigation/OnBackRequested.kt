/*
 * Defines back presses as a stateless root event.
 */
package app.host.navigation

import app.host.navigation.AppRootViewModel.AppRootEvent

internal data object OnBackRequested : AppRootEvent
