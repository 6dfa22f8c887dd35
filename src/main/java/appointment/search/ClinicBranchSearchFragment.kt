/*
 * Drives the specialization search screen, which also shows a clinic-branch card above the list.
 * Taps on the card and on its filter button go through onClick to the branch-selection delegate.
 * That delegate calls back into the show methods to redraw the card, into setAvailableModes to
 * open a mode dialog, or into openClinic and showClinicBranches to launch picker activities.
 * Picker results come back through onActivityResult and are handed to the same delegate, while
 * specialization picks go to the list delegate.
 */
package appointment.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.appointment.presenter.AppointmentSpecializationView
import app.appointment.presenter.ClinicBranchesView
import app.appointment.selection.BranchFilterModeDialogFragment
import app.appointment.selection.BranchFilterModeListener
import app.bootstrap.DependencyAccess
import app.datetime.TimeZoneOffsets
import app.extensions.getColor
import app.extensions.resultOk
import app.mvp.Loadable
import app.res.ColorIds
import app.res.ColorRes
import app.res.DrawableRes
import app.res.IdResources
import app.res.LayoutResources
import app.res.PluralRes
import app.res.StringRes
import app.search2.BaseSearchFragment2
import app.ui.Reloadable
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import appointment.ui.AppointmentFragment
import auth.presenter.LogoutAware
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel
import me.ondoc.data.models.local.LocalClinicBranchModel
import me.ondoc.patient.ui.screens.appointment.clinic.BranchListActivity
import me.ondoc.patient.ui.screens.appointment.clinic.BranchesCityListActivity

class ClinicBranchSearchFragment : BaseSearchFragment2<AppointmentSpecializationResponseModel, Long, SpecializationAdapter>(),
    AppointmentSpecializationView,
    ClinicBranchesView,
    LogoutAware,
    SpecializationSearchCallbacks,
    Reloadable,
    BranchFilterModeListener,
    View.OnClickListener {
    override lateinit var presenter: ClinicBranchPresenter

    private val clinicAvatar: ImageView by fragmentView(IdResources.fsac_iv_avatar)
    private val branchAction: TextView by fragmentView(IdResources.fsac_tv_action_branch)
    private val branchTypeButton: Button by fragmentView(IdResources.fsac_button_branch_filter_type)

    override fun getSearchHintRes(): Int = StringRes.search_specialization
    /**
     * The search list loads from the presenter's list delegate, the same object that
     * getSearchDelegate returns.
     */
    override val dataSource: Loadable<AppointmentSpecializationResponseModel, *> get() = getSearchDelegate()

    override fun initPresenter() {
        presenter = ClinicBranchPresenter(usecases = DependencyAccess.settingsStore, processor = DependencyAccess.sessionStore)
    }

    override fun getSearchDelegate() = presenter.listDelegate

    override fun navigate(arguments: HashMap<String, Any>) {
        presenter.setArgs(arguments)
    }

    override fun showFilteredResults(args: HashMap<String, Any>) {
        (parentFragment as? AppointmentFragment)?.openNextStep(args)
    }

    override var isLoadMoreEnabled: Boolean = false

    override fun createAdapter() = SpecializationAdapter(requireContext(), this)
    /**
     * Only the alias reaches the list delegate; specializationId is not passed on.
     */
    override fun onSpecializationSelected(specializationAlias: String, specializationId: Long) {
        presenter.listDelegate.selectSpecialization(specializationAlias)
    }

    override fun reload() {
        // no op
    }

    override fun onModeSelected(mode: String) {
        presenter.selectBranchDelegate.setMode(mode)
    }

    override fun onSelected(model: Long) {}

    override fun onContentLoaded(model: Long) {

    }

    override fun openClinic(clinicId: Long) {
        // The city picker's result comes back in onActivityResult under REQUEST_CITY.
        BranchesCityListActivity.Launcher.launch(requireActivity(),this,clinicId,REQUEST_CITY)
    }

    override fun setAvailableModes(modes: List<String>) {
        BranchFilterModeDialogFragment.newInstance(ArrayList(modes)).show(childFragmentManager, "branch_filter_mode_dialog")
    }

    /**
     * Differs from showBranchSummary only in the primary text colour and the my-branches button
     * label. The card text depends on count: 0 shows the empty-branches string and 1 shows the
     * single branch address. A count of 3 shows the plural branches string formatted with 3.
     */
    override fun showBranchCard(image: String?, count: Int, address: String?) {
        clinicAvatar.loadImage(image, DrawableRes.ic_stub_clinic)
        branchAction.setTextColor(getColor(ColorIds.text_primary))
        branchAction.text = when (count) {
            0 -> getString(StringRes.branches_empty)
            1 -> address
            else -> resources.getQuantityString(PluralRes.branches, count, count)
        }

        branchTypeButton.text = getText(StringRes.branch_filter_mode_my_branches)
    }

    /**
     * Uses the same count rules as showBranchCard, but with the accent colour and the all-branches
     * button label.
     */
    override fun showBranchSummary(image: String?, count: Int, address: String?) {
        clinicAvatar.loadImage(image, DrawableRes.ic_stub_clinic)
        branchAction.setTextColor(getColor(ColorRes.accent))
        branchAction.text = when (count) {
            0 -> getString(StringRes.branches_empty)
            1 -> address
            else -> resources.getQuantityString(PluralRes.branches, count, count)
        }

        branchTypeButton.text = getText(StringRes.branch_filter_mode_all_branches)
    }

    override fun showClinicBranches(clinicId: Long, branches: List<LocalClinicBranchModel>) {
        // The chosen branches come back in onActivityResult under REQUEST_BRANCHES.
        BranchListActivity.Launcher.launch(requireActivity(),this,clinicId,branches, REQUEST_BRANCHES)
    }

    override fun showImageAndAddress(image: String?, address: String?) {

        clinicAvatar.loadImage(image, DrawableRes.ic_stub_clinic)
        branchAction.setTextColor(getColor(ColorIds.text_primary))
        branchAction.text = address

        branchTypeButton.text = getText(StringRes.branch_filter_mode_current)
    }

    /**
     * Unlike the other show methods, this leaves the avatar as it was and sets only the name, the
     * accent colour and the by-city label.
     */
    override fun showImageAndName(image: String?, name: String?) {
        branchAction.text = name
        branchAction.setTextColor(getColor(ColorRes.accent))

        branchTypeButton.text = getText(StringRes.branch_filter_mode_by_city)

    }

    override val layoutId: Int
        get() = LayoutResources.fragment_search_and_clinic

    /**
     * Shows or hides only the filter-mode button; the branch card stays visible.
     */
    override fun setVisible(isVisible: Boolean) {
        branchTypeButton.setVisible(isVisible)
    }

    /**
     * Both views get this listener in onViewCreated. The button asks the delegate for the
     * available modes, and the card text opens whatever target the delegate's current mode has.
     */
    override fun onClick(v: View) {
        when (v.id) {
            IdResources.fsac_button_branch_filter_type -> presenter.selectBranchDelegate.showModes()
            IdResources.fsac_tv_action_branch -> presenter.selectBranchDelegate.openByMode()
        }
    }

    /**
     * A success result with no Intent is ignored, and non-OK results are dropped without touching
     * the delegate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_BRANCHES -> {
                if (resultCode == resultOk) {
                    data ?: return
                    // The extras are read by fixed keys with unchecked casts, so the picker must
                    // put a serializable branch list here and a Pair<Long, String> under the city
                    // key.
                    val branchId = data.getSerializableExtra("extra::clinic_branches") as List<LocalClinicBranchModel>
                    val timezone = data.getSerializableExtra("extra::clinic_time_zone") as? TimeZoneOffsetModel
                    presenter.selectBranchDelegate.setBranches(
                        branchId,
                        timezone ?: TimeZoneOffsets.currentOffset()
                    )
                }
            }
            REQUEST_CITY -> {
                if (resultCode == resultOk) {
                    data ?: return
                    val city = data.getSerializableExtra("extra::city") as Pair<Long, String>
                    presenter.selectBranchDelegate.setCity(city)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment arguments must hold a HashMap under this key, because the non-null cast
        // throws if it is absent. The arguments reach the ArgsAware delegates before the view is
        // created.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain a TextView with android.R.id.text1, which shows the empty-list
        // message.
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.search_specialization_empty)

        branchTypeButton.setOnClickListener(this)
        branchAction.setOnClickListener(this)
    }

    companion object {
        /**
         * The two request codes must differ so that onActivityResult can tell the pickers apart;
         * any other code goes to the superclass.
         */
        private const val REQUEST_BRANCHES = 4567
        private const val REQUEST_CITY = 4577
    }
}
