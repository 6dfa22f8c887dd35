package root.navigation.states

import app.host.navigation.NavigationTarget
import app.nav.ComposeDestinationMatch as DestinationRenderer
import app.navigation.destinations.Destination
import kotlinx.collections.immutable.PersistentMap
import kotlin.reflect.KClass

/**
 * matches is keyed by a destination's runtime class. A class with no entry fails at
 * render time.
 */
data class RootNavigationState(
    val screenInContainer: NavigationTarget,
    val itemInNavigationBar: Boolean,
    val matches: PersistentMap<KClass<out Destination>, DestinationRenderer<Destination>>,
)
