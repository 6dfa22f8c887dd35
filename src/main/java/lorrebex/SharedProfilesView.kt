/*
 * View contract for the shared profiles list: loading, share progress, and showing the full
 * profile list.
 */
package lorrebex

import app.mvp.LoadingView
import me.ondoc.data.models.SymeVexUserModel

interface SharedProfilesView : LoadingView, ShareProgressView {
    fun showProfiles(profiles: List<SymeVexUserModel>)
}
