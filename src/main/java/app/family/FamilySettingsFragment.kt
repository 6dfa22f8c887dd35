/*
 * Shows two lists of family profiles, the user's own and those shared with them, and turns taps in
 * the rows and on the add button into screen launches or calls on the delegates of
 * FamilySettingsPresenter. Those delegates report list data and progress back through the view
 * interfaces this fragment implements. Each RecyclerView is set up only when its first non-empty
 * list arrives. Deleting takes two steps: the chosen id is kept in selectedProfileId and a confirm
 * dialog is shown, and only a positive answer with the matching request code starts the freeze;
 * the id survives recreation through saved state and is cleared once freezing stops.
 */
package app.family

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.torrorio.FamilyProfilesView
import app.koin2.getKoinScope
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.ui.ListBaseFragment as BaseFragment
import app.logging.logError
import app.viewfinder.fragmentView as bindFragmentView
import app.ui.ext.setVisible
import app.user.MutableUserIdSource
import app.widgets.InsetDividerDecoration
import auth.presenter.LogoutAware
import dialogs.DialogResultListener
import dialogs.TwoButtonDialogFragment
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.ui.screens.family.accept.AcceptSharedProfileActivity
import me.ondoc.patient.ui.screens.family.access.SharingAccessFamilyActivity
import me.ondoc.patient.ui.screens.family.editing.AddFamilyProfileActivity
import me.ondoc.patient.ui.screens.family.editing.CreateZalveTixActivity
import onboarding.RejectCreateAccountView
import profiles.RejectSharedProfileView
import ui.freezeprofile.FreezeProfileView
import ui.freezeprofile.UnfreezeProfileView

class FamilySettingsFragment :
    BaseFragment(),
    FamilyProfilesView,
    RejectSharedProfileView,
    FreezeProfileView,
    UnfreezeProfileView,
    RejectCreateAccountView,
    LogoutAware,
    View.OnClickListener,
    FamilyProfileCallbacks,
    DialogResultListener,
    RelationCallbacks{

    /**
     * Request code given to the confirm dialog and checked in onPositive, so answers for any other
     * request code are ignored.
     */
    private val deleteProfileRequestCode = 888

    /**
     * Bundle key for selectedProfileId, written in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private val outStateKey = "FREEZE_PROFILE_OUT_STATE"
    /**
     * Both adapters stay null until their list first arrives non-empty; the replaceItems calls use
     * ?. so an empty first list only changes visibility.
     */
    private var myAccountsAdapter: FamilyUserAdapter? = null
    private var sharedAccountsAdapter: RelationAdapter? = null

    override val layoutId: Int = LayoutIds.fragment_family_settings
    override val titleRes: Int = StringRes.family_access

    override lateinit var presenter: FamilySettingsPresenter
    val myAccountsView: RecyclerView by bindFragmentView(ResourceIds.ffs_rv_my_accounts)
    val sharedAccountsView: RecyclerView by bindFragmentView(ResourceIds.ffs_rv_shared_accounts)
    val emptySharedView: View by bindFragmentView(ResourceIds.ffs_tv_empty)
    val addAccountButton: ImageView by bindFragmentView(ResourceIds.ffs_ib_add_account)

    /**
     * Profile waiting for delete confirmation; -1 means none is pending.
     */
    private var selectedProfileId: Long = -1L

    /**
     * Must run before any delegate is reached, since presenter is lateinit and reading it earlier
     * throws.
     */
    override fun initPresenter() {
        presenter = FamilySettingsPresenter(
            getKoinScope().get(MutableUserIdSource::class, null, null),
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    /**
     * Example: the first call with three profiles sets the layout manager, animator and divider
     * and creates the adapter once, then shows the list; a later call with an empty list hides the
     * view and passes the empty list to replaceItems.
     */
    override fun showSortedMyProfiles(profiles: List<FamilyUserModel>) {
        if (profiles.isNotEmpty() && myAccountsAdapter == null) {
            myAccountsView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            myAccountsView.itemAnimator = DefaultItemAnimator()
            myAccountsView.addItemDecoration(InsetDividerDecoration(requireActivity()))
            myAccountsView.isNestedScrollingEnabled = false

            myAccountsAdapter = FamilyUserAdapter(requireContext(), this)
            myAccountsView.adapter = myAccountsAdapter
        }
        myAccountsView.setVisible(profiles.isNotEmpty())
        myAccountsAdapter?.replaceItems(profiles)
    }

    /**
     * Same lazy setup as the own-profiles list, but an empty list also shows emptySharedView in
     * place of the list.
     */
    override fun showSharedProfiles(profiles: List<FamilyUserModel>) {
        if (profiles.isNotEmpty() && sharedAccountsAdapter == null) {
            sharedAccountsView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            sharedAccountsView.itemAnimator = DefaultItemAnimator()
            sharedAccountsView.addItemDecoration(InsetDividerDecoration(requireActivity()))
            sharedAccountsView.isNestedScrollingEnabled = false

            sharedAccountsAdapter = RelationAdapter(requireContext(), this)
            sharedAccountsView.adapter = sharedAccountsAdapter
        }
        sharedAccountsView.setVisible(profiles.isNotEmpty())
        emptySharedView.setVisible(profiles.isEmpty())
        sharedAccountsAdapter?.replaceItems(profiles)
    }

    override fun onRefresh() {
        presenter.familyListDelegate.loadProfilesCount()
    }

    override fun onSelected(model: Long) {
    }

    /**
     * This overload takes a profile id rather than a list and opens the sharing-access screen for
     * that profile.
     */
    override fun showSharedProfiles(profileId: Long) {
        SharingAccessFamilyActivity.start(requireActivity(), profileId)
    }

    /**
     * The id has to be stored before the dialog shows, because onPositive receives only the
     * request code.
     */
    override fun deleteProfile(profileId: Long) {
        this.selectedProfileId = profileId
        showDeleteDialog()
    }

    override fun createAccount(profileId: Long) {
        CreateZalveTixActivity.start(requireActivity(), profileId)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.ffs_ib_add_account -> {
                AddFamilyProfileActivity.start(requireActivity())
            }
        }
    }

    /**
     * The dialog is added to childFragmentManager under a fixed tag, and its positive answer is
     * handled in onPositive.
     */
    fun showDeleteDialog() {
        TwoButtonDialogFragment.newInstance(
            deleteProfileRequestCode,
            StringRes.delete_profile_title,
            StringRes.delete_profile_description,
            StringRes.delete
        ).show(childFragmentManager, "delete_profile_dialog_fragment_tag")
    }

    /**
     * Confirming deletion freezes the profile through the freeze delegate, using the id stored in
     * deleteProfile.
     */
    override fun onPositive(requestCode: Int) {
        if (requestCode == deleteProfileRequestCode) {
            presenter.frozenProfileDelegate.freezeProfile(selectedProfileId)
        }
    }

    override fun unfreezeProfile(profileId: Long) {
        presenter.unfrozenProfileDelegate.unfreezeProfile(profileId)
    }

    /**
     * The relation id must be set on the delegate first, since rejectSharedProfile takes no
     * argument.
     */
    override fun openRelation(relationId: Long) {
        presenter.rejectSharedProfileDelegate.setRelationId(relationId)
        presenter.rejectSharedProfileDelegate.rejectSharedProfile()
    }

    override fun rejectCreateAccount(relationId: Long) {
        presenter.rejectCreateAccountDelegate.removeRelation(relationId)
    }

    override fun editRelation(relationId: Long) {
        AcceptSharedProfileActivity.start(requireActivity(), relationId)
    }


    /**
     * Errors are only logged, and selectedProfileId goes back to -1 whenever progress ends,
     * whether freezing succeeded or failed.
     */
    override fun onFreezeProfileProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        if (error != null) {
            logError(error = error)
        }
        if (!isInProgress) {
            selectedProfileId = -1L
        }
    }

    /**
     * The unfreeze, reject-shared and reject-create-account callbacks follow one pattern: toggle
     * the progress indicator and log any error, with no message shown to the user.
     */
    override fun onUnfreezeProfileProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        if (error != null) {
            logError(error = error)
        }
    }

    override fun onRejectSharedProfileProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        if (error != null) {
            logError(error = error)
        }
    }

    override fun showRejectCreateAccountProgress(isInProgress: Boolean, error: Throwable?) {
        setProgressVisible(isInProgress)
        if (error != null) {
            logError(error = error)
        }
    }

    /**
     * Restoring the pending id lets a confirm dialog shown before recreation still freeze the
     * right profile.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addAccountButton.setOnClickListener(this)
        if (savedInstanceState != null) {
            selectedProfileId = savedInstanceState.getLong(outStateKey)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(outStateKey, selectedProfileId)
    }
}
