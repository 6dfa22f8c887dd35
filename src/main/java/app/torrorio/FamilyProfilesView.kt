/*
 * Shows the user's own family profiles, already sorted, and the profiles shared with them.
 */
package app.torrorio

import app.mvp.LoadingView
import me.ondoc.data.models.FamilyUserModel

interface FamilyProfilesView: LoadingView {

    fun showSortedMyProfiles(profiles: List<FamilyUserModel>)

    fun showSharedProfiles(profiles: List<FamilyUserModel>)

}
