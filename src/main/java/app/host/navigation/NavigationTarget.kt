package app.host.navigation

import app.navigation.destinations.Destination
import app.navigation.destinations.Destination.AccessDestination
import app.navigation.destinations.Destination.PatientDestination
import app.presentation.PresentationMode.PagedPresentationMode
import kotlinx.collections.immutable.PersistentMap

/**
 * @property [isUpButtonShown] Whether the `up` button is shown on the screen.
 *
 * @property [navigationData] Navigation data for the screen, if any.
 * */
sealed class NavigationTarget {

    /**
     * Each subtype narrows this: Compose-based targets take a PatientDestination and legacy
     * fragment targets take an AccessDestination.
     */
    abstract val screen: Destination

    data class ComposeBased(
        override val screen: PatientDestination,
        val screenPlacement: PagedPresentationMode,
    ) : NavigationTarget()

    data class LegacyFragmentBased(
        override val screen: AccessDestination,
        val navigationData: PersistentMap<String, Any>?,
        val isUpButtonShown: Boolean,
        val source: String?,
    ) : NavigationTarget()
}
