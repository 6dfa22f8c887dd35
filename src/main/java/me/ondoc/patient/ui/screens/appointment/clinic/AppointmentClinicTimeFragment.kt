/*
 * Shows a clinic's appointment dates as tabs over a pager of times and passes every user action to
 * presenter.appointmentTimeClinicDelegate. The presenter is built in initPresenter, gets the
 * serialized argument map in onCreate, and starts loading times in onViewCreated. Results come
 * back through the view callbacks: showDates, showEmptyDates or showLoadError, plus the time zone,
 * service names and price. Doctor choice is a round trip through
 * AppointmentClinicsDoctorSelectActivity under request code 125, and the returned id goes back to
 * the delegate. reload submits the time on the pager's current page.
 */
package me.ondoc.patient.ui.screens.appointment.clinic

import app.logging.logError
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import appointment.ui.AppointmentFragment
import auth.presenter.LogoutAware
import base.ActionableFlowFragment
import app.ui.PresenterViewFragment
import app.bootstrap.DependencyAccess
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import app.ui.dialogs2.TimeZonePickerDialogFragment
import app.ui.dialogs2.TimeZoneSelectionListener
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.extensions.resultOk
import app.ids.Id
import app.ids.Layout2
import java.util.HashMap
import java.util.TimeZone
import me.ondoc.data.models.AppointmentDateModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.patient.data.models.affiliationUiPresentation
import me.ondoc.patient.ui.screens.appointment.AppointmentClinicRequestConstructorActivity
import app.socket.PriceFormatter
import app.appointment.presenter.AppointmentDateTimeView
import app.appointment.selection.AppointmentPresenter
import app.appointment.selection.CalendarPagerAdapter
import appointment.ServicePriceView
import strings.StringRes
import app.viewfinder.fragmentView
import app.ui.ext.setInvisible
import app.ui.ext.setVisible

/**
 * Clinic appointment screen for picking a date and time, with optional doctor selection.
 */
class AppointmentClinicTimeFragment : PresenterViewFragment(), AppointmentDateTimeView, ServicePriceView, LogoutAware, ActionableFlowFragment, View.OnClickListener, TimeZoneSelectionListener {

    /**
     * Tabs are created by setupWithViewPager in showDates, one per pager page, and fillDateTabs
     * then replaces their views.
     */
    val datesTab: TabLayout by fragmentView(Id.fat_tl_dates)
    val timesPager: ViewPager by fragmentView(Id.fat_vp_times)
    /**
     * Visible only while loading is true.
     */
    private val progressBar: ProgressBar by fragmentView(android.R.id.progress)
    val container: View by fragmentView(Id.container)
    /**
     * The loading setter shows this when loading ends, so showDates and showEmptyDates hide it
     * again straight afterwards.
     */
    private val emptyView: View by fragmentView(Id.fat_container_empty)

    val firstServiceNameView: TextView by fragmentView(Id.fat_tv_specialization)
    val secondServiceNameView: TextView by fragmentView(Id.fat_tv_service)
    val appointmentPriceView: TextView by fragmentView(Id.fat_tv_price)

    val doctorContainer: LinearLayout by fragmentView(Id.fat_container_select_doctor)
    val doctorFieldContainer: TextInputLayout by fragmentView(Id.fat_container_doctor)
    val doctorField: AppCompatEditText by fragmentView(Id.fat_et_doctor)
    val doctorClearButton: ImageView by fragmentView(Id.fat_iv_clean_doctor)
    val changeTimeZoneButton: TextView by fragmentView(Id.fat_tv_selected_time_zone)

    /**
     * timeContainer and emptyContainer are shown one at a time: showDates shows this one and
     * showEmptyDates shows emptyContainer.
     */
    val timeContainer: View by fragmentView(Id.fat_container_time)
    val emptyContainer: View by fragmentView(Id.fat_container_empty_time)
    val requestButton: Button by fragmentView(Id.fat_btn_request)

    /**
     * Nested flow fragment. When set, [reload] is delegated to it instead of
     * submitting the selected time.
     */
    private var flowFragment: Fragment? = null

    /**
     * Assigned in initPresenter; onCreate reads it, so it must already be set by then or the
     * lateinit access throws.
     */
    override lateinit var presenter: AppointmentPresenter

    /**
     * Kept so that reload can ask for the time on the current page; null until showDates runs.
     */
    private var pagerAdapter: CalendarPagerAdapter? = null

    /**
     * Builds the presenter from the settings and session stores held by DependencyAccess.
     */
    override fun initPresenter() {
        val appointmentSettingsStore = DependencyAccess.settingsStore
        val sessionStore = DependencyAccess.sessionStore
        presenter = AppointmentPresenter(
                appointmentSettingsStore,
                sessionStore
        )
    }

    /**
     * Setting true shows only the progress bar. Setting false hides the progress bar and shows
     * both container and emptyView, which callers then adjust.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            container.setVisible(!value)
            progressBar.setVisible(value)
            emptyView.setVisible(!value)
        }

    /**
     * Tab i gets the view for dates[i], so the tabs must already exist in adapter order. If
     * getTabAt returns null for an index, that date is skipped. Inflating with a null parent drops
     * the root's layout params.
     */
    fun fillDateTabs(dates: List<AppointmentDateModel>) {
        for ((i, date) in dates.withIndex()) {
            val inflatedView = LayoutInflater.from(context).inflate(Layout2.item_tab_date, null)
            inflatedView.findViewById<TextView>(Id.itd_week_day).text = date.dateWeekDay
            inflatedView.findViewById<TextView>(Id.itd_day).text = date.dateDay
            datesTab.getTabAt(i)?.customView = inflatedView
        }
    }

    /**
     * Page fragments live in childFragmentManager, so they belong to this fragment rather than to
     * the activity.
     */
    fun setupTimesAdapter(dates: List<AppointmentDateModel>, timeZone: TimeZone) {
        val adapter = CalendarPagerAdapter(childFragmentManager, dates, timeZone)
        pagerAdapter = adapter
        timesPager.adapter = adapter
    }

    override val layoutId: Int get() = Layout2.fragment_appointment_time

    /**
     * The four views that reach here are registered in onViewCreated, and each id maps to one
     * delegate call.
     */
    override fun onClick(v: View) {
        when (v.id) {
            Id.fat_tv_selected_time_zone -> {
                presenter.appointmentTimeClinicDelegate.showTimeZonePicker()
            }
            Id.fat_container_doctor -> {
                presenter.appointmentTimeClinicDelegate.showArguments()
            }
            Id.fat_iv_clean_doctor -> {
                presenter.appointmentTimeClinicDelegate.resetDoctor()
            }
            Id.fat_btn_request -> {
                presenter.appointmentTimeClinicDelegate.showFilters()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments bundle must hold a serializable HashMap under this key; if it is absent,
        // the cast of null to a non-null map throws.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        // Loading starts only once the view exists, because its results are written straight into
        // views.
        presenter.appointmentTimeClinicDelegate.loadTimes()
        // With no movement method and no key listener, the field cannot be edited and only
        // displays the name set by showLocationName.
        doctorField.movementMethod = null
        doctorField.keyListener = null
        changeTimeZoneButton.setOnClickListener(this)
        // Taps on the doctor field's container open doctor selection through showArguments.
        doctorFieldContainer.setOnClickListener(this)
        doctorClearButton.setOnClickListener(this)
        requestButton.setOnClickListener(this)
    }

    fun showTimeNotSelectedError() {
        showMessage(StringRes.error_visit_time_not_selected)
    }

    override fun onTimeZoneSelected(timeZoneOffset: TimeZoneOffsetModel) {
        // Passes the zone the user picked to the delegate.
        presenter.appointmentTimeClinicDelegate.setTimeZone(timeZoneOffset)
    }

    /**
     * The picker gets the current zone and all offered zones as an array, and is shown in the
     * child fragment manager under a fixed tag.
     */
    override fun showTimeZones(selectedTimeZone: TimeZoneOffsetModel, timeZones: List<TimeZoneOffsetModel>) {
        TimeZonePickerDialogFragment.newInstance(
            selectedTimeZone,
            timeZones.toTypedArray()
        ).show(childFragmentManager, "time_zone_offset_dialog_tag")
    }

    override fun showSelectedTimeZone(selectedTimeZone: TimeZoneOffsetModel) {
        changeTimeZoneButton.text = selectedTimeZone.affiliationUiPresentation(requireContext())
    }

    /**
     * The loading setter makes container visible, then it is made invisible again, so the screen
     * ends with only emptyView visible. The error is logged, not shown to the user.
     */
    override fun showLoadError(error: Throwable) {
        loading = false
        progressListener.onToggled(false)
        container.setInvisible()

        logError(error = error)
    }

    override fun onLoadStart() {
        loading = true
    }

    override fun onLoadComplete() {
        //nothing
    }

    /**
     * The order matters: the adapter must be set before setupWithViewPager creates one tab per
     * page, and fillDateTabs must run after that to dress those tabs. Clearing flowFragment makes
     * reload submit the pager's time again.
     */
    override fun showDates(
        dates: List<AppointmentDateModel>,
        selectedTimeZone: TimeZoneOffsetModel
    ) {
        emptyContainer.setVisible(false)
        timeContainer.setVisible(true)

        flowFragment = null

        loading = false
        container.setVisible()
        emptyView.setInvisible()

        setupTimesAdapter(dates, selectedTimeZone.timeZone)
        datesTab.setupWithViewPager(timesPager)
        fillDateTabs(dates)
    }

    /**
     * Keeps container visible but swaps the time area for the empty-time container.
     */
    override fun showEmptyDates() {
        loading = false
        container.setVisible()
        emptyView.setInvisible()
        timeContainer.setVisible(false)
        emptyContainer.setVisible(true)
    }

    override fun showAppointmentArguments(arguments: HashMap<String, Any>) {
        // Because this fragment is passed in, the result comes to this fragment's
        // onActivityResult, which checks the same code 125.
        AppointmentClinicsDoctorSelectActivity.launch(
            requireActivity(),
            this,
            125,
            arguments
        )
    }

    override fun showTimeArguments(arguments: HashMap<String, Any>) {
        AppointmentClinicRequestConstructorActivity.start(requireActivity(), arguments)
    }

    /**
     * Works only when the parent is an AppointmentFragment; with any other parent, the call does
     * nothing.
     */
    override fun showDateArguments(arguments: HashMap<String, Any>) {
        (parentFragment as? AppointmentFragment)?.showDateArguments(arguments)
    }

    override fun showServiceNames(firstServiceName: String?, secondServiceName: String?) {
        // A null or empty name hides its view.
        firstServiceNameView.setVisible(firstServiceName?.isNotEmpty() == true)
        firstServiceNameView.text = firstServiceName
        secondServiceNameView.setVisible(secondServiceName?.isNotEmpty() == true)
        secondServiceNameView.text = secondServiceName
    }

    override fun showPriceRange(minPrice: Int?, maxPrice: Int?, isOms: Boolean, discount: String?, isShowPrices: Boolean, currency: String?) {
        // The formatter gets the OMS flag, both price bounds, the show-prices flag and the
        // currency.
        appointmentPriceView.text = PriceFormatter.formatPriceRange(requireActivity(), isOms, minPrice, maxPrice, isShowPrices, currency)
    }

    override fun showLocationName(name: String) {
        doctorField.setText(name)
    }

    /**
     * With no flowFragment, the pager's current page decides the time. If there is no adapter or
     * no time on that page, an error message appears and nothing is submitted. A non-null
     * flowFragment must implement ActionableFlowFragment, or the cast throws.
     */
    override fun reload() {
        val flowFragment = flowFragment
        if (flowFragment == null) {
            val time = pagerAdapter?.getTimeAt(timesPager.currentItem)
            if (time == null) {
                showTimeNotSelectedError()
                return
            }
            presenter.appointmentTimeClinicDelegate.selectTime(time)
        } else {
            (flowFragment as ActionableFlowFragment).reload()
        }
    }

    override fun setProgressVisible(show: Boolean) {
        changeTimeZoneButton.setVisible(show)
    }

    override fun setSelectionEnabled(canSelect: Boolean) {
        doctorContainer.setVisible(canSelect)
    }

    /**
     * On request code 125, only an OK result is used, and the doctor id falls back to -1 when the
     * intent or the extra is missing. Other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if(requestCode == 125) {
            if (resultCode == resultOk()) {
                val doctorId = intent?.getLongExtra("extra::doctor_id", -1L) ?: -1L
                presenter.appointmentTimeClinicDelegate.setDoctorId(doctorId)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    companion object
}
