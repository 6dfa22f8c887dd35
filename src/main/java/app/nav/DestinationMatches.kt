/*
 * Module-internal counterpart that exposes the same kind of match list under the name matches.
 */
package app.nav

internal interface DestinationMatches<Destination : NavDestinationKey> {
    val matches: List<ComposeDestinationMatch<out Destination>>
}
