/*
 * Builds the family-profile list inside the select-user dialog. bindOwnedOnly stores the filter
 * and starts a refresh presenter bound to this helper, and dismissCaptcha then loads the profiles
 * unless markLoaded has been called. Loading queries FamilyUserModel for either owned active users
 * or all confirmed ones, puts the user's own profiles first and inflates one row per profile. Row
 * taps come back through onProfileClick, which swaps the logged-in user's id for -1 before passing
 * it on.
 */
package me.ondoc.patient.ui.screens.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.common.dpToPx
import app.ui.ext.getContext
import app.navigation3.TorroRioRefreshPresenter
import app.navigation3.CaptchaView as FamilyUsersView
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.platform.ui.widgets.navview.ProfileItemHolder
import navlist.ProfileClickListener
import navlist.ProfileNavItemListViewModel
import resources.ItemLayoutRes
import resources.ToolbarResourceIds
import app.user.UserIdSource
import app.viewfinder.holderView

class SelectUserViewHelper(
    root: View,
    private val callbacks: ProfileClickListener,
    private val loggedUserId: UserIdSource
) : RecyclerView.ViewHolder(root), FamilyUsersView, ProfileClickListener {
    val rootView: LinearLayout by holderView(ToolbarResourceIds.root)
    val scrollView: ScrollView by holderView(ToolbarResourceIds.scrollView)
    private val realm by f1_2.b()
    /**
     * Set by markLoaded once the dialog is dismissed. While it is false, dismissCaptcha triggers a
     * load.
     */
    private var loaded = false
    private var ownedOnly = false

    override fun dismissCaptcha() {
        if (!loaded) {
            loadProfiles()
        }
    }

    fun loadProfiles() {
        val models = if (ownedOnly) {
            FamilyUserModel.getMyActive(realm)
        } else {
            FamilyUserModel.getConfirmed(realm)
        }
        val navItemList = models
            .toList()
            .sortedByDescending { it.isMy }
            .map {
                ProfileNavItemListViewModel(
                    it.id,
                    it.profile?.photo?.getThumbUri() ?: "",
                    it.profile?.name ?: if (it.profile?.surname == null) it.profile?.phone?.toString() ?: it.profile?.email ?: "" else "",
                    it.profile?.surname ?: "",
                    // The patronymic is shown only together with a first name
                    if (it.profile?.name != null) it.profile?.patronymic ?: "" else "",
                    it.profile?.sex ?: 1,
                )
            }

        // Clearing first keeps repeated loads from stacking duplicate rows.
        rootView.removeAllViews()
        val inflater = LayoutInflater.from(getContext())
        for (vm in navItemList) {
            ProfileItemHolder.create(inflater, rootView)
                .also {
                    // The last argument marks the row that belongs to the logged-in user.
                    it.bind(vm, this, vm.id == loggedUserId.userIdValue)
                    rootView.addView(it.itemView)
                }
        }
        // With six or more profiles the scroll view gets a fixed height, so the dialog does not
        // grow with the list.
        if (navItemList.size > 5) {
            scrollView.layoutParams.height = getContext().dpToPx(313.2f)
        }
    }

    override fun hideProgress2() {
    }

    fun markLoaded() {
        loaded = true
    }

    fun bindOwnedOnly(ownedOnly: Boolean) {
        // A new presenter is created on each call and bound to this helper, so its view calls
        // arrive here.
        val torroRioRefreshPresenter = TorroRioRefreshPresenter<FamilyUsersView>(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
        this.ownedOnly = ownedOnly
        torroRioRefreshPresenter.bind(this)
        torroRioRefreshPresenter.loadTorroRio()
    }

    override fun onProfileClick(profileId: Long) {
        // The logged-in user's own profile is reported as -1
        if (profileId == loggedUserId.userIdValue) {
            callbacks.onProfileClick(-1L)
            return
        }
        callbacks.onProfileClick(profileId)
    }

    companion object {

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            callbacks: ProfileClickListener,
            loggedUserId: UserIdSource
        ): SelectUserViewHelper {
            return SelectUserViewHelper(
                inflater.inflate(
                    ItemLayoutRes.dialog_select_user,
                    parent,
                    false
                ),
                callbacks,
                loggedUserId
            )
        }
    }
}
