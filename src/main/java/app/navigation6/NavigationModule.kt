/*
 * Registers, for dependency injection, one shared navigation dispatcher under the destinations
 * qualifier and a factory for the destination renderers built on it.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import app.nav.DestinationMatches
import app.navigation8.NavigationCommands
import app.navigation8.NavigationDispatcher
import app.navigation8.CommandSource as NavigationEvents
import org.koin.dsl.binds
import org.koin.dsl.module

val navigationModule = module {
    // One dispatcher serves both as the command sink and as the event source.
    single(Destinations.qualifier) {
        // A single instance bound to both interfaces, so commands sent through NavigationCommands
        // come out of the same dispatcher's CommandSource.
        NavigationDispatcher<Destinations>()
    } binds arrayOf(NavigationCommands::class, NavigationEvents::class)

    factory<DestinationMatches<Destinations>>(Destinations.qualifier) {
        // This is a factory, so each request builds a new provider. The custom provider is
        // resolved without a qualifier.
        ComposeDestinationsProviderImpl(
            navigation = get(Destinations.qualifier),
            customSpecificComposeDestinationsProvider = get()
        )
    }
}
