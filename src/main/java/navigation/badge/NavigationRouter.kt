/*
 * Suspending contract that opens a destination or clears the back stack.
 */
package navigation.badge

import app.navigation.destinations.Destination

interface NavigationRouter {
    suspend fun navigate(
        destination: Destination,
        eventOrigin: String?
    )
    
    suspend fun clearStack()
}
