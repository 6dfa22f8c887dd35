/*
 * Receives a profile id and an action string, such as "select" or "view", from
 * ProfileActionDialog.
 */
package doctor.profile.action

interface ProfileActionListener {
    fun onProfileAction(profileId: Long, actionType: String)
}
