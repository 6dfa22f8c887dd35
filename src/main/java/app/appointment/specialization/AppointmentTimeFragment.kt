/*
 * Runs the appointment time screen: a tab strip of dates over a pager of per-date ticket pages,
 * plus price, service names, a branch selector and a time zone selector. It builds an
 * AppointmentPresenter2 and calls its delegates directly, and they answer through the view
 * interfaces this fragment implements, such as showDates, showEmptyState and showLoadError. In
 * onCreate it reads the arguments stored in its own bundle under "extra::appointment_arguments"
 * and passes them to the presenter, before onViewCreated starts loading slots. Choosing a branch
 * goes out to BranchListActivity and comes back in onActivityResult under request code 4567.
 */
package app.appointment.specialization

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import analytics.Analytics
import appointment.AppointmentTags
import appointment.ServicePriceView
import appointment.ui.AppointmentFragment
import appointment2.AppointmentDateView
import appointment2.ClinicBranchesView
import app.viewfinder.fragmentView as view
import app.bootstrap.DependencyAccess
import app.extensions.hideKeyboard
import app.extensions.resultOk
import app.ids.Id
import app.ids.Layout2
import app.socket.PriceFormatter
import app.res.PluralRes
import app.res.StringRes
import auth.presenter.LogoutAware
import app.datetime.TimeZoneOffsets
import app.ui.PresenterViewFragment
import app.ui.Reloadable
import app.ui.dialogs2.TimeZonePickerDialogFragment
import app.ui.dialogs2.TimeZoneSelectionListener
import app.ui.util.hide
import app.ui.ext.setVisible as setShown
import app.ui.util.show
import com.google.android.material.tabs.TabLayout
import me.ondoc.data.models.AppointmentDateModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalClinicBranchModel
import me.ondoc.patient.data.models.affiliationUiPresentation
import me.ondoc.patient.ui.screens.appointment.AppointmentClinicRequestConstructorActivity
import me.ondoc.patient.ui.screens.appointment.clinic.BranchListActivity
import java.util.TimeZone

class AppointmentTimeFragment :
    PresenterViewFragment(),
    AppointmentDateView,
    ServicePriceView,
    ClinicBranchesView,
    LogoutAware,
    Reloadable,
    View.OnClickListener,
    TimeZoneSelectionListener {

    companion object {}

    private val appointmentPriceView by view<TextView>(Id.fat_tv_price)
    val changeBranchButton by view<TextView>(Id.fat_tv_selected_branches)
    private val changeTimeZoneButton by view<TextView>(Id.fat_tv_selected_time_zone)
    private val firstServiceNameView by view<TextView>(Id.fat_tv_specialization)
    private val secondServiceNameView by view<TextView>(Id.fat_tv_service)
    private val emptyContainer by view<View>(Id.fat_container_empty_time)
    private val container by view<View>(Id.container)
    private val emptyView by view<View>(Id.fat_container_empty)
    private val requestButton by view<Button>(Id.fat_btn_request)
    private val timeContainer by view<View>(Id.fat_container_time)
    val branchContainer by view<LinearLayout>(Id.fat_container_select_branch)
    private val progressBar by view<ProgressBar>(android.R.id.progress)
    private val datesTab by view<TabLayout>(Id.fat_tl_dates)
    private val timesPager by view<ViewPager>(Id.fat_vp_times)

    /**
     * When set, reload is handed to this fragment instead of reading the pager, and showDates
     * clears it. reload casts it to Reloadable without a check, so it must implement that
     * interface.
     */
    @JvmField
    var actionableFragment: Fragment? = null

    /**
     * A new adapter is built on every showDates call. It stays null until the first dates arrive,
     * so reload then finds no time.
     */
    @JvmField
    var timesAdapter: AppointmentDatesPagerAdapter? = null

    /**
     * Holds the last value passed to setLoading.
     */
    @JvmField
    var loading = false

    override lateinit var presenter: AppointmentPresenter2

    /**
     * Must run after datesTab.setupWithViewPager, which creates one tab per pager page. Each
     * date's view goes on the tab with the same index, and an index with no tab is skipped.
     */
    private fun fillDateTabs(dates: List<AppointmentDateModel>) {
        dates.forEachIndexed { index, date ->
            val tabView = LayoutInflater.from(context).inflate(Layout2.item_tab_date, null)
            val weekDay = tabView.findViewById<TextView>(Id.itd_week_day)
            val day = tabView.findViewById<TextView>(Id.itd_day)
            weekDay.text = date.dateWeekDay
            day.text = date.dateDay

            val tab = datesTab.getTabAt(index)
            tab?.customView = tabView
        }
    }

    /**
     * The child fragment manager makes the ticket pages belong to this fragment.
     */
    private fun setupTimesPager(dates: List<AppointmentDateModel>, timeZone: TimeZone) {
        timesAdapter = AppointmentDatesPagerAdapter(childFragmentManager, dates, timeZone)
        timesPager.adapter = timesAdapter
    }

    override val layoutId: Int get() = Layout2.fragment_appointment_time

    override fun onLoadStart() {
        setLoading(true)
    }

    /**
     * Loading is ended by showDates, showEmptyState or showLoadError instead, and each of them
     * calls setLoading(false).
     */
    override fun onLoadComplete() {
    }

    /**
     * Shows container and emptyView together, always opposite to the progress bar. Callers such as
     * showDates then set emptyView and the inner containers themselves.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        container.setShown(!loading)
        progressBar.setShown(loading)
        emptyView.setShown(!loading)
    }

    override fun initPresenter() {
        presenter = AppointmentPresenter2(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun onTimeZoneSelected(timeZoneOffset: TimeZoneOffsetModel) {
        presenter.appointmentTimeDoctorDelegate.selectTimeZone(timeZoneOffset)
    }

    /**
     * Arguments reach the ArgsAware delegates first, so the slot reload that follows uses them.
     */
    override fun showArguments(arguments: HashMap<String, Any>) {
        presenter.setArgs(arguments)
        presenter.appointmentTimeDoctorDelegate.loadTimeSlots()
    }

    override fun showDates(dates: List<AppointmentDateModel>, selectedTimeZone: TimeZoneOffsetModel) {
        emptyContainer.setShown(false)
        timeContainer.setShown(true)
        // With actionableFragment cleared, reload takes the selected time from the pager again.
        actionableFragment = null
        setLoading(false)
        container.show()
        emptyView.hide()

        // The pager needs its adapter before setupWithViewPager, so that one tab is made per date
        // for fillDateTabs to fill.
        setupTimesPager(dates, selectedTimeZone.timeZone)
        datesTab.setupWithViewPager(timesPager)
        fillDateTabs(dates)
    }

    override fun showLoadError(error: Throwable) {
        setLoading(false)
        setProgressVisible(false)
        // The whole content area is hidden and the error itself is left to showError.
        container.hide()
        showError(error = error)
    }

    override fun showClinicBranches(clinicId: Long, branches: List<LocalClinicBranchModel>) {
        // The result comes back in onActivityResult under the same request code.
        BranchListActivity.launch(requireActivity(), this, clinicId, branches, 4567)
    }

    override fun setBranchesVisible(visible: Boolean) {
        branchContainer.setShown(visible)
    }

    override fun setTimeZoneVisibility(visible: Boolean) {
        changeTimeZoneButton.setShown(visible)
    }

    /**
     * The arguments are forwarded only when the parent is an AppointmentFragment; otherwise
     * nothing happens.
     */
    override fun updateArguments(arguments: HashMap<String, Any>) {
        (parentFragment as? AppointmentFragment)?.showDateArguments(arguments)
    }

    override fun openBooking(arguments: HashMap<String, Any>) {
        AppointmentClinicRequestConstructorActivity.start(requireActivity(), arguments)
    }

    override fun showTimeZonePicker(selectedTimeZone: TimeZoneOffsetModel, timeZones: List<TimeZoneOffsetModel>) {
        TimeZonePickerDialogFragment.newInstance(selectedTimeZone, timeZones.toTypedArray()).show(
            childFragmentManager,
            "time_zone_offset_dialog_tag",
        )
    }

    /**
     * Without actionableFragment, takes the time selected on the current pager page and hands it
     * to the time slot delegate; with no time, it reports an error instead. For example, before
     * any dates arrive timesAdapter is null, time is null, and the "time not selected" message is
     * shown.
     */
    override fun reload() {
        val actionableFragment = actionableFragment
        if (actionableFragment == null) {
            val time = timesAdapter?.getTimeForPosition(timesPager.currentItem)
            if (time != null) {
                presenter.appointmentTimeDoctorDelegate.selectTime(time)
            } else {
                // The cast does not accept null, so the bundle must hold this key by the time
                // reload runs.
                val extras = arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>

                reportTimeNotSelected(extras)
            }
        } else {
            (actionableFragment as Reloadable).reload()
        }
    }

    /**
     * Only the three views registered in onViewCreated route here, and any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            Id.fat_tv_selected_time_zone -> presenter.appointmentTimeDoctorDelegate.showTimeZones()
            Id.fat_tv_selected_branches -> presenter.selectDoctorBranchDelegate.notifyBranches()
            Id.fat_btn_request -> presenter.appointmentTimeDoctorDelegate.showArguments()
            else -> Unit
        }
    }

    /**
     * Each view is hidden when its name is null or empty, but its text is set in every case.
     */
    override fun showServiceNames(firstServiceName: String?, secondServiceName: String?) {
        firstServiceNameView.setShown(!firstServiceName.isNullOrEmpty())
        firstServiceNameView.text = firstServiceName
        secondServiceNameView.setShown(!secondServiceName.isNullOrEmpty())
        secondServiceNameView.text = secondServiceName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set here, before onViewCreated calls loadTimeSlots; reload reads the
        // same key again later.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()
        presenter.appointmentTimeDoctorDelegate.loadTimeSlots()

        changeTimeZoneButton.setOnClickListener(this)
        changeBranchButton.setOnClickListener(this)
        requestButton.setOnClickListener(this)
    }

    /**
     * The outer container stays visible while the time area is swapped for the empty-time message.
     */
    override fun showEmptyState() {
        setLoading(false)
        container.show()
        emptyView.hide()
        timeContainer.setShown(false)
        emptyContainer.setShown(true)
    }

    override fun showSelectedTimeZone(selectedTimeZone: TimeZoneOffsetModel) {
        changeTimeZoneButton.text = selectedTimeZone.affiliationUiPresentation(requireContext())
    }

    override fun showBranchSummary(count: Int, address: String?) {
        // Example: 0 shows branches_empty, 1 shows that branch's address (empty when the address
        // is null), and 3 uses the plural resource with 3 as both the quantity and the format
        // argument.
        changeBranchButton.text = when (count) {
            0 -> getString(StringRes.branches_empty)
            1 -> address
            else -> resources.getQuantityString(PluralRes.selected_branches, count, count)
        }
    }

    override fun showPriceRange(
        minPrice: Int?,
        maxPrice: Int?,
        isOms: Boolean,
        discount: String?,
        isShowPrices: Boolean,
        currency: String?,
    ) {
        // Every formatting choice, including the OMS case and hidden prices, is left to
        // PriceFormatter.
        appointmentPriceView.text =
            PriceFormatter.formatPriceRange(
                requireActivity(),
                isOms,
                minPrice,
                maxPrice,
                isShowPrices,
                currency,
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            4567 -> {
                // A cancelled result or missing data leaves the current branches unchanged.
                if (resultCode != resultOk) return
                val extras = data ?: return
                // When the activity returns no time zone, TimeZoneOffsets.currentOffset() is used
                // in its place.
                presenter.selectDoctorBranchDelegate.onBranchesLoaded(
                    extras.getSerializableExtra("extra::clinic_branches") as List<LocalClinicBranchModel>,
                    (extras.getSerializableExtra("extra::clinic_time_zone") as? TimeZoneOffsetModel)
                        ?: TimeZoneOffsets.currentOffset(),
                )
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shows the message, then logs an "Error view" analytics event with the same localized text
     * and a source taken from the arguments.
     */
    fun reportTimeNotSelected(arguments: HashMap<String, Any>) {
        showMessage(StringRes.error_visit_time_not_selected)
        Analytics.logEvent(
            "Error view", mapOf(
                "error text" to getString(StringRes.error_visit_time_not_selected),
                "source" to AppointmentTags.getSource2(arguments)
            )
        )
    }

}
