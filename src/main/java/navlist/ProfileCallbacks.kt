/*
 * Handlers for opening a profile by id and for a header click.
 */
package navlist

interface ProfileCallbacks {

    fun onProfileOpen(profileId: Long)

    fun onHeaderClick()
}
