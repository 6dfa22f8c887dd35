/*
 * Declares a source of destination-to-screen matches, typed to one family of destinations.
 */
package app.nav

interface DestinationMatchSource<Destination : NavDestinationKey> {
    val matchesList: List<ComposeDestinationMatch<out Destination>>
}
