/*
 * Contract for deciding whether a screen id or a nav item is allowed.
 */
package app.navigation2

interface NavAccessPolicy {

    fun isScreenAllowed(screenId: Long): Boolean

    fun isItemAllowed(navItem: NavItem): Boolean
}
