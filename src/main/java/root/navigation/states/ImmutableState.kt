package root.navigation.states

import app.host.navigation.NavigationTarget
import app.nav.ComposeDestinationMatch as DestinationRenderer
import app.navigation.destinations.Destination
import immutable.collections.PersistentMap
import kotlin.reflect.KClass

/**
 * availableDestinations is keyed by a destination's runtime class. A class with no entry fails at
 * render time.
 */
data class ImmutableState(
    val screenInContainer: NavigationTarget,
    val isAccessDenied: Boolean,
    val availableDestinations: PersistentMap<KClass<out Destination>, DestinationRenderer<Destination>>,
)
