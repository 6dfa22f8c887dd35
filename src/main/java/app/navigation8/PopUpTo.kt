/*
 * Command naming a route to pop back to, with an inclusiveness flag.
 */
package app.navigation8

data class PopUpTo(val screenRoute: String, val isInclusive: Boolean) : NavigationCommand
