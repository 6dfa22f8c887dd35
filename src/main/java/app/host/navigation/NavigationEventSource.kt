/*
 * Read-only view of the navigation event stream, so holders can only collect.
 */
package app.host.navigation

import kotlinx.coroutines.flow.Flow

interface NavigationEventSource {
    val events: Flow<NavigationEvent>
}
