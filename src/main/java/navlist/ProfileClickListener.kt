/*
 * Single handler for a click on a profile, given its id.
 */
package navlist

interface ProfileClickListener {

    fun onProfileClick(profileId: Long)
}
