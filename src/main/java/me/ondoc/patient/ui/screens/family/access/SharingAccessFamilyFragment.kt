/*
 * Lets the user share a family profile with another account by login, and lists the accounts the
 * profile is already shared with. SharedProfilesPresenter is built in initPresenter and gets the
 * profile id in onCreate. After that, user actions are forwarded to its shareFamilyProfileDelegate
 * and symeVexUsersDelegate. The presenter reports back through the view callbacks, which drive the
 * loading indicator, errors, the input field and the list. Row actions from SymeVexAdapter come in
 * through SymeVexCallbacks, and the settings action opens LorreBexSettingsActivity.
 */
package me.ondoc.patient.ui.screens.family.access

import symevex.ui.SymeVexAdapter
import symevex.ui.SymeVexCallbacks
import symevex.ui.SharedProfilesPresenter
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import seldeza.ApiException2
import app.ui.ext.bindToContext
import app.ui.ext.setVisible
import family.R
import lorrebex.ProfileSharingView
import lorrebex.SharedProfilesView
import me.ondoc.data.models.SymeVexUserModel
import resources.StringRes
import app.ui.ListBaseFragment as BaseMvpFragment
import app.viewfinder.fragmentView
import app.widgets.InsetDividerDecoration

class SharingAccessFamilyFragment : BaseMvpFragment(),
        SharedProfilesView, ProfileSharingView, LogoutAware, SymeVexCallbacks {

    override val layoutId = R.layout.fragment_family_access
    override val titleRes = StringRes.access

    /**
     * Focus target used so that focus rests here rather than in the login field after setup and
     * after a successful share.
     */
    val sendContainer: LinearLayout by fragmentView(R.id.ffa_ll_send_container)
    private val loginView: EditText by fragmentView(R.id.ffa_et_login)
    val sendView: ImageView by fragmentView(R.id.ffa_iv_send)

    val symeVexUsersRecycler: RecyclerView by fragmentView(R.id.ffa_rv_shared_accounts)
    private val emptyView: View by fragmentView(R.id.ffa_tv_empty)

    /**
     * Null until the first non-empty profile list arrives; showProfiles creates it once and reuses
     * it afterwards.
     */
    private var adapter: SymeVexAdapter? = null
    override lateinit var presenter: SharedProfilesPresenter
    private val sendClickListener = View.OnClickListener { onSendClick(it) }

    private fun onSendClick(it: View) {
        // The raw text is passed on unchecked, and an empty login is reported back through
        // showEmptyDestination.
        val destinationLogin = loginView.text.toString()

        presenter.shareFamilyProfileDelegate.shareWithDestination(destinationLogin)
    }

    override fun initPresenter() {
        presenter = SharedProfilesPresenter(DependencyAccess.settingsStore,
                DependencyAccess.sessionStore)
    }

    private fun setupListeners() {
        sendView.setOnClickListener(sendClickListener)
        // The keyboard's send action triggers the same click as the send button
        loginView.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEND) {
                sendView.callOnClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        sendContainer.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the fragment has no arguments or the key is absent.
        presenter.setSharedProfileId(arguments?.getLong("extra::user_id", -1L) ?: -1L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    override fun showShareProgress(isInProgress: Boolean, error: Throwable?) {
        // Each call also sets the loader state, so an error report ends the loading state as well.
        loadingView.setLoading(isInProgress)

        if (error != null) {
            showError(error = error)
        }
    }

    override fun showSharingSuccess() {
        // After a successful share the login text is cleared and focus moves to the container, so
        // the next login starts from an empty field.
        loginView.setText("")
        loginView.clearFocus()
        loginView.bindToContext()

        sendContainer.requestFocus()
    }

    override fun showProfiles(profiles: List<SymeVexUserModel>) {
        // The recycler is configured only on the first non-empty list. For example, a first call
        // with an empty list shows the empty view and leaves adapter null, so replaceItems is
        // skipped. A later call with two items sets up the recycler and adapter, then fills them.
        if (profiles.isNotEmpty() && adapter == null) {
            symeVexUsersRecycler.layoutManager = LinearLayoutManager(requireContext(),
                    RecyclerView.VERTICAL, false)
            symeVexUsersRecycler.itemAnimator = DefaultItemAnimator()
            symeVexUsersRecycler.addItemDecoration(InsetDividerDecoration(requireActivity()))
            symeVexUsersRecycler.isNestedScrollingEnabled = false
            adapter = SymeVexAdapter(requireContext(), this)
            symeVexUsersRecycler.adapter = adapter
        }

        symeVexUsersRecycler.setVisible(profiles.isNotEmpty())
        emptyView.setVisible(profiles.isEmpty())

        adapter?.replaceItems(profiles)
    }

    override fun onSelected(item: Long) {
        onRelationSelected((item as Number).toLong())
    }

    fun onRelationSelected(relationId: Long) {
    }

    override fun onDeactivate(relationId: Long) {
        // Removal is handled by the presenter; the list changes only when it calls showProfiles
        // again.
        presenter.symeVexUsersDelegate.removeFamilyProfile(relationId)
    }

    override fun onOpenSettings(profileId: Long) {
        // LorreBexSettingsActivity passes this id on under "extra::user_id".
        showSharedProfile(profileId)
    }

    override fun showSharedProfile(profileId: Long) {
        // requireActivity throws if the fragment is not attached, so this must run while it is
        // attached.
        val activity: Activity = requireActivity()

        LorreBexSettingsActivity.start(activity,
                profileId
        )
    }

    override fun showEmptyDestination() {
        // An empty login is shown through the same error path as a failed share, with the loader
        // turned off.
        showShareProgress(false, ApiException2(errorMessage = getString(StringRes.error_share_login_is_empty)))
    }

    override fun onRefresh() {
        // Reloading the shared accounts is delegated to the presenter, whose result comes back
        // through showProfiles.
        presenter.symeVexUsersDelegate.refreshProfile()
    }
}
