/*
 * Bridges router calls onto one shared flow: clearStack emits GoBack and navigate emits
 * NavigateTo, and collectors read that same flow as events.
 */
package app.host.navigation

import navigation.badge.NavigationRouter
import app.navigation.destinations.Destination
import kotlinx.coroutines.flow.MutableSharedFlow

class NavigationEventChannel : NavigationRouter, NavigationEventSource {

    /**
     * With no replay or buffer, emit waits for current subscribers and drops the event when none
     * collects.
     */
    override val events: MutableSharedFlow<NavigationEvent> = MutableSharedFlow()

    override suspend fun clearStack() =
        events.emit(NavigationEvent.GoBack)

    override suspend fun navigate(
        destination: Destination,
        eventOrigin: String?,
    ) =
        events.emit(NavigationEvent.NavigateTo(destination, eventOrigin))
}
