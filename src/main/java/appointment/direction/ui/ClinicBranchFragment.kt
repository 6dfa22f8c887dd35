/*
 * Shows a searchable list of examination directions together with a clinic-branch card, and keeps
 * both driven by one SearchAndClinicPresenter. The presenter's list delegate feeds the search base
 * class and the DirectionListAdapter, while its branch delegate calls back into the show* methods
 * to redraw the card. Taps on the card and the filter button go to the branch delegate. Branch and
 * city pickers open as separate activities, and their results come back through onActivityResult
 * to the same delegate. Arguments read in onCreate are pushed into the presenter, so initPresenter
 * must already have assigned it by then.
 */
package appointment.direction.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.appointment.presenter.AppointmentDirectionView
import app.appointment.presenter.ClinicBranchesView
import app.appointment.selection.BranchFilterModeDialogFragment
import app.appointment.selection.BranchFilterModeListener
import app.bootstrap.DependencyAccess
import app.extensions.getColor
import app.extensions.resultOk
import app.mvp.Loadable
import app.res.IdResources
import app.res.LayoutResources
import app.search.filter.SearchQueryPresenter
import app.search2.BaseSearchFragment2
import app.ui.Reloadable
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import common.DrawableResources
import common.PluralResources
import common.StringResources
import colors.ColorIds as DesignColors
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel
import me.ondoc.data.models.response.AppointmentDirectionResponseModel
import me.ondoc.patient.ui.screens.appointment.clinic.BranchListActivity
import me.ondoc.patient.ui.screens.appointment.clinic.BranchesCityListActivity
import app.res.ColorIds
import app.datetime.TimeZoneOffsets
import appointment.ui.AppointmentFragment
import java.util.ArrayList

class ClinicBranchFragment : BaseSearchFragment2<AppointmentDirectionResponseModel, Long, DirectionListAdapter>(),
    AppointmentDirectionView,
    ClinicBranchesView,
    LogoutAware,
    DirectionCallbacks,
    Reloadable,
    BranchFilterModeListener,
    View.OnClickListener {

    companion object {
        /**
         * The two request codes differ so that onActivityResult can tell the branch-list result
         * from the city-list result.
         */
        private const val REQUEST_CODE_BRANCH_LIST = 4567
        private const val REQUEST_CODE_CITY_LIST = 4577
    }

    /**
     * These views are looked up by id in the fragment's view, so they can only be used once the
     * view exists.
     */
    private val avatarView by fragmentView<ImageView>(IdResources.fsac_iv_avatar)
    private val actionView by fragmentView<TextView>(IdResources.fsac_tv_action_branch)
    private val filterTypeButton by fragmentView<Button>(IdResources.fsac_button_branch_filter_type)

    override fun getSearchHintRes(): Int = StringResources.search_examination
    /**
     * It is lateinit, so reading it before initPresenter has run throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SearchAndClinicPresenter

    override fun initPresenter() {
        presenter = SearchAndClinicPresenter(
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    override fun reload() {}

    /**
     * The adapter relays an alias tap here, and the list delegate handles the selection.
     */
    override fun onExaminationAliasSelected(examinationAlias: String) {
        presenter.listDelegate.selectExamination(examinationAlias)
    }

    override fun getSearchDelegate(): SearchQueryPresenter<AppointmentDirectionResponseModel, *> {
        return presenter.listDelegate
    }

    /**
     * The data source is the same delegate as the search delegate, so loading and searching go
     * through one object.
     */
    override val dataSource: Loadable<AppointmentDirectionResponseModel, *> get() = getSearchDelegate()

    override val layoutId: Int get() = LayoutResources.fragment_search_and_clinic

    override fun createAdapter(): DirectionListAdapter {
        return DirectionListAdapter(requireContext(), this)
    }

    /**
     * Arguments reach the parent only when it is an AppointmentFragment; under any other parent
     * they are dropped without effect.
     */
    override fun setArgs2(args: HashMap<String, Any>) {
        (parentFragment as? AppointmentFragment)
            ?.applyArgs(args)
    }

    /**
     * The presenter's setArgs passes the map on to each of its delegates that is ArgsAware.
     */
    override fun navigate(arguments: HashMap<String, Any>) {
        presenter.setArgs(arguments)
    }

    /**
     * Only the filter-type button is shown or hidden; the branch card stays as it is.
     */
    override fun setVisible(isVisible: Boolean) {
        filterTypeButton.setVisible(isVisible)
    }

    override fun onSelected(model: Long) {}

    override fun onContentLoaded(data: Long) {
        setClinicId(data)
    }

    /**
     * The mode picked in BranchFilterModeDialogFragment arrives here and is applied by the branch
     * delegate.
     */
    override fun onModeSelected(mode: String) {
        presenter.selectBranchDelegate.setMode(mode)
    }

    /**
     * The picked branches come back in onActivityResult under REQUEST_CODE_BRANCH_LIST.
     */
    override fun showClinicBranches(clinicId: Long, branches: List<LocalClinicBranchModel>) {
        BranchListActivity.launch(
            requireActivity(), this, clinicId,
            branches, REQUEST_CODE_BRANCH_LIST
        )
    }

    override fun openClinic(clinicId: Long) {
        BranchesCityListActivity.launch(
            requireActivity(), this,
            clinicId, REQUEST_CODE_CITY_LIST
        )
    }

    /**
     * The card text depends on count: 0 shows the empty-branches string, 1 shows the address (a
     * null address leaves the text empty), and any other count uses the plural resource, so count
     * 3 is formatted with 3. It uses the primary text color and the my-branches button label.
     */
    override fun showBranchCard(image: String?, count: Int, address: String?) {
        avatarView.loadImage(image, DrawableResources.ic_stub_clinic)
        actionView.setTextColor(getColor(ColorIds.text_primary))
        actionView.text = when (count) {
            0 -> getString(StringResources.branches_empty)
            1 -> address
            else -> resources.getQuantityString(PluralResources.branches, count, count)
        }

        filterTypeButton.text = getText(StringResources.branch_filter_mode_my_branches)
    }

    /**
     * The text rules are the same as in showBranchCard, but the text takes the accent color and
     * the button shows the all-branches label.
     */
    override fun showBranchSummary(image: String?, count: Int, address: String?) {
        avatarView.loadImage(image, DrawableResources.ic_stub_clinic)
        actionView.setTextColor(getColor(DesignColors.accent))
        actionView.text = when (count) {
            0 -> getString(StringResources.branches_empty)
            1 -> address
            else -> resources.getQuantityString(PluralResources.branches, count, count)
        }

        filterTypeButton.text = getText(StringResources.branch_filter_mode_all_branches)
    }

    /**
     * The address is shown as is, with no count-based choice, under the current-mode label.
     */
    override fun showImageAndAddress(image: String?, address: String?) {
        avatarView.loadImage(image, DrawableResources.ic_stub_clinic)
        actionView.setTextColor(getColor(ColorIds.text_primary))
        actionView.text = address

        filterTypeButton.text = getText(StringResources.branch_filter_mode_current)
    }

    /**
     * The list is copied into an ArrayList for the dialog, and the user's choice returns through
     * onModeSelected.
     */
    override fun setAvailableModes(modes: List<String>) {
        BranchFilterModeDialogFragment.newInstance(ArrayList(modes))
            .show(childFragmentManager, "branch_filter_mode_dialog")
    }

    /**
     * Unlike the other show methods, this one leaves the avatar untouched and sets only the name,
     * color and by-city label.
     */
    override fun showImageAndName(image: String?, name: String?) {
        actionView.text = name
        actionView.setTextColor(getColor(DesignColors.accent))

        filterTypeButton.text = getText(StringResources.branch_filter_mode_by_city)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result that is not OK, or one without data, is ignored, and request codes not handled
        // here go to the superclass.
        when (requestCode) {
            REQUEST_CODE_BRANCH_LIST -> {
                if (resultCode == resultOk()) {
                    data ?: return
                    // If the time-zone extra is absent or of another type, the device's current
                    // offset from TimeZoneOffsets is used instead.
                    presenter.selectBranchDelegate.setBranches(
                        branches = data.getSerializableExtra("extra::clinic_branches")
                                as List<LocalClinicBranchModel>,
                        timeZoneOffsetModel = data.getSerializableExtra("extra::clinic_time_zone")
                            as? TimeZoneOffsetModel ?: TimeZoneOffsets.currentOffset()
                    )
                }
            }
            REQUEST_CODE_CITY_LIST -> {
                if (resultCode == resultOk()) {
                    data ?: return
                    // The city comes back as a serialized Pair of Long and String and is passed to
                    // the delegate unchanged.
                    presenter.selectBranchDelegate.setCity(
                        data.getSerializableExtra("extra::city")
                                as Pair<Long, String>
                    )
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        // Both the filter button and the action text send clicks here, and the view id decides
        // which delegate call runs.
        when (v.id) {
            IdResources.fsac_button_branch_filter_type -> {
                presenter.selectBranchDelegate.showModes()
            }
            IdResources.fsac_tv_action_branch -> {
                presenter.selectBranchDelegate.openByMode()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The appointment arguments are read from the fragment arguments as a serialized HashMap
        // and handed to every ArgsAware delegate through the presenter.
        presenter.setArgs(
            arguments?.getSerializable("extra::appointment_arguments")
                    as HashMap<String, Any>
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stock text1 view in the layout gets the empty-search message.
        view.findViewById<TextView>(android.R.id.text1)
            .setText(StringResources.search_examination_empty)

        // The fragment registers itself as click listener for both views, and onClick tells them
        // apart by id.
        filterTypeButton.setOnClickListener(this)
        actionView.setOnClickListener(this)
    }

    fun setClinicId(clinicId: Long) {
    }
}
