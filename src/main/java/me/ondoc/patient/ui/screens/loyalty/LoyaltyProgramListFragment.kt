/*
 * Shows the user's loyalty programs in a recycler list fed by the presenter's
 * loyaltyProgramListDelegate, and sends a chosen program either to the terms agreement screen or
 * to its details. The adapter gets this fragment as its callbacks, so item taps come back through
 * onProgramSelected or onSelected into openProgramDetails. Results from the agreement and auth
 * screens return in onActivityResult and go to the same delegate. The flagship flag picks the
 * empty-state layout and the artwork and text bound in onViewCreated.
 */
package me.ondoc.patient.ui.screens.loyalty

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import auth.presenter.LogoutAware
import app.ui.RecyclerListFragment
import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import commonres.ItemLayoutRes
import app.res.DrawableIds
import app.extensions.resultOk
import app.mvp.Loadable
import loyalty.LoyaltyProgramCallbacks
import loyalty.LoyaltyProgramListAdapter
import loyalty.LoyaltyProgramListPresenter
import loyalty.LoyaltyProgramListView
import loyaltyres.LoyaltyIds
import loyaltyres.LoyaltyLayouts
import me.ondoc.data.models.LoyaltyProgramModel
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import stringres.StringRes

class LoyaltyProgramListFragment : RecyclerListFragment<LoyaltyProgramModel, LoyaltyProgramModel, LoyaltyProgramListAdapter>(), LoyaltyProgramListView, LogoutAware, LoyaltyProgramCallbacks {

    override val layoutId: Int = LoyaltyLayouts.fragment_loyalty_program_list

    val navItemId: Int = StringRes.nav_item_loyalty_program

    private val loyaltyInteractor: Navigator by inject()

    override val layoutResId: Int
        get() = if (FeatureFlags.isFlagshipApp) ItemLayoutRes.empty_view_with_title else LoyaltyLayouts.fragment_loyalty_activation_stub

    /**
     * Assigned only in initPresenter; dataSource and onActivityResult read it, so neither may run
     * earlier or the lateinit access throws.
     */
    override lateinit var presenter: LoyaltyProgramListPresenter

    // ==========
    // RecyclerListFragment
    // ==========

    override val dataSource: Loadable<LoyaltyProgramModel, *>
        get() = presenter.loyaltyProgramListDelegate

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return emptyList()
    }

    override fun createAdapter(): LoyaltyProgramListAdapter {
        return LoyaltyProgramListAdapter(requireContext(), this)
    }

    override fun initPresenter() {
        presenter = LoyaltyProgramListPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
    }

    /**
     * A program with no programMember gives a null status, fails the match and opens
     * LoyaltyProgramFragment as a child with the program id in its arguments.
     */
    override fun openProgram(loyaltyProgram: LoyaltyProgramModel) {
        // Members who haven't accepted the terms go to the agreement screen first
        if (loyaltyProgram.programMember?.status == "required_terms_accept") {
            LoyaltyAgreementActivity.launch(requireActivity(), this, loyaltyProgram.id)
        } else {
            addChildFragment(LoyaltyProgramFragment::class.java.name, bundleOf("extra::very_important_data" to loyaltyProgram.id))
        }
    }

    override fun close() {
        // Does nothing when the fragment is detached and activity is null.
        activity?.onBackPressed()
    }

    /**
     * Same status test as openProgram, but a program needing no agreement opens
     * LoyaltyDetailsActivity with the whole model instead of a child fragment.
     */
    fun openProgramDetails(model: LoyaltyProgramModel) {
        if (model.programMember?.status == "required_terms_accept") {
            LoyaltyAgreementActivity.launch(requireActivity(), this, model.id)
        } else {
            LoyaltyDetailsActivity.launch(requireActivity(), model)
        }
    }

    // ==========
    // Activation
    // ==========

    private fun onActivateClicked(view: View) {
        // Opened for a result under REQUEST_AUTH, which onActivityResult answers by reloading the
        // list on success.
        loyaltyInteractor.navigate(Navigator.Screen.ActivityFragmentRequest(requireActivity(), this, REQUEST_AUTH))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The agreement result is always forwarded, true only for an OK result; a cancelled
        // agreement screen gives onAccepted(false).
        if (requestCode == REQUEST_ACCEPT_AGREEMENT) {
            presenter.loyaltyProgramListDelegate.onAccepted(resultCode == resultOk())
        }
        else if (requestCode == REQUEST_AUTH && resultCode == resultOk()) {
            presenter.loyaltyProgramListDelegate.reload()
        } else {
            // Reached by every other request code and by REQUEST_AUTH results that are not OK.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onProgramSelected(model: LoyaltyProgramModel) {
        openProgramDetails(model)
    }

    override fun onSelected(model: LoyaltyProgramModel) {
        openProgramDetails(model)
    }

    companion object {
        const val REQUEST_ACCEPT_AGREEMENT: Int = 139
        const val REQUEST_AUTH: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setNeedsPadding(true)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.findViewById<View>(LoyaltyIds.ffas_btn_activate) as? Button)?.setOnClickListener {
            // The safe cast leaves no listener, rather than failing, when the view is missing or
            // not a Button.
            onActivateClicked(it)
        }

        // Flagship builds set the icon, title and body text; other builds set only the icon and
        // the empty title, leaving text2 as inflated.
        if (FeatureFlags.isFlagshipApp) {
            view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_loyalty_ondoc)
            view.findViewById<TextView>(android.R.id.text1).setText(StringRes.loyalty_ondoc_stub_title)
            view.findViewById<TextView>(android.R.id.text2).setText(StringRes.loyalty_ondoc_stub_text)
        } else {
            view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_loyalty)
            view.findViewById<TextView>(android.R.id.text1).setText(StringRes.loyalty_empty)
        }
    }
}
