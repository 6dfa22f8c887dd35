/*
 * Shows one partner program taken from the fragment's arguments and lets the user activate it.
 * initPresenter creates the presenter, onCreate gives it the program id, and onViewCreated fills
 * the view. Activation either opens the code dialog, whose answer comes back through
 * onCodeEntered, or applies the program at once with its stored code. Progress and errors come
 * back through showLoadingProgress, and hideProgress reloads the program.
 */
package partnerdetails

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import alsatro.AlsaTroListView
import alsatro.ProgramApplyView
import app.bootstrap.DependencyAccess
import app.intent.progressHost
import app.koin2.getKoinScope
import app.resources4.DrawableRes
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import common.R.string as StringRes
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel
import partners.EnterPartnersCodeDialog
import partners.EnterPartnersCodeDialogCallbacks
import partners.PartnersProgramDetailsViewModel
import app.ui.ListBaseFragment as BaseMvpFragment

/**
 * One partner program: its picture, title and description, and the button that activates it
 * (asking for the partner's code first when the program needs one).
 */
internal class PartnersProgramDetailsFragment : BaseMvpFragment(),
        AlsaTroListView,
        ProgramApplyView,
        LogoutAware,
        EnterPartnersCodeDialogCallbacks {

    override val titleRes: Int = StringRes.partners_programs

    override val layoutId: Int
        get() = LayoutRes.fragment_partner_program_details

    override lateinit var presenter: PartnersProgramDetailsViewModel

    private val imageView by fragmentView<ImageView>(IdRes.fppd_iv_avatar)
    private val titleView by fragmentView<TextView>(IdRes.fppd_tv_title)
    private val descriptionView by fragmentView<TextView>(IdRes.fppd_tv_description)
    private val activateButton by fragmentView<Button>(IdRes.fppd_btn_activate)

    // The program the list screen opened, passed by PartnersProgramDetailsActivity.start.
    private val program by lazy {
        // The cast throws if the argument is missing or of another type; because the value is
        // lazy, this happens on first use, in onCreate.
        requireArguments().getSerializable("extra::very_important_data") as AlsaTroListViewModel
    }

    override fun initPresenter() {
        presenter = PartnersProgramDetailsViewModel(
                DependencyAccess.settingsStore,
                getKoinScope(this).get(),
                DependencyAccess.loyaltyRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        // The id is set before the view exists, so any later reload targets this program.
        presenter.partnersProgramDetailsDelegate.setProgramId(program.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is filled from the arguments right away, without waiting for the presenter.
        showProgram(program)
    }

    override fun showProgram(model: AlsaTroListViewModel) {
        imageView.loadImage(model.image?.getThumbUri(), DrawableRes.ph_campaign_stub)
        titleView.text = model.title
        descriptionView.text = model.description
        // An applied program hides the button; the listener below is still set, but it cannot be
        // clicked while the button is GONE.
        activateButton.visibility = if (model.isApplied) View.GONE else View.VISIBLE
        activateButton.setOnClickListener {
            if (model.isCodeRequired) {
                // A null popup description is passed as an empty string.
                EnterPartnersCodeDialog.newInstance(model.id, model.codePopupDescription ?: "")
                    .show(childFragmentManager, "enter_partners_code")
            } else {
                // When no code is required, the program's own code is sent, or an empty string if
                // it has none.
                presenter.updatePartnersProgramByCodeDelegate.applyProgram(model.id, model.code ?: "")
            }
        }
    }

    override fun onCodeEntered(partnersProgramId: Long, code: String) {
        presenter.updatePartnersProgramByCodeDelegate.applyProgram(partnersProgramId, code)
    }

    override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
        // The progress follows isInProgress whether or not an error came with it.
        progressHost.showProgress(isInProgress)
        // A refused code (the partner's format) is shown as the backend words it.
        if (error != null) {
            showError(error = error)
        }
    }

    // After a program is applied, reload it so the screen shows it as applied.
    override fun hideProgress() {
        presenter.partnersProgramDetailsDelegate.reload()
    }

    /**
     * A pull to refresh reloads the program the same way as after an apply.
     */
    override fun onRefresh() = hideProgress()
}
