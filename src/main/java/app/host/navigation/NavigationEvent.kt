/*
 * Navigation requests carried by the event channel: GoBack, or NavigateTo a destination with an
 * optional origin.
 */
package app.host.navigation

import app.navigation.destinations.Destination

sealed class NavigationEvent {

    data object GoBack : NavigationEvent()

    data class NavigateTo(
        val destination: Destination,
        val eventOrigin: String?,
    ) : NavigationEvent()
}
