/*
 * Runs a clinic search filter screen. It reads a city mode and a filter mode from its arguments,
 * builds a ClinicSearchFilterViewModel from them, and passes every check and click to that model's
 * clinicSearchFilterDelegate. The delegate then calls back through the ClinicsFilterView methods
 * here to set widget states and show or hide sections. The starting ClinicsFilterModel comes from
 * the "extra::filter" argument, and only on first creation. The result stays canceled until
 * returnFilterResult sets OK with the chosen filter and finishes the activity. City and subway
 * choices come back from CitySearchActivity and SubwaySearchActivity through request codes in
 * onActivityResult, and the location permission answer reaches setLocationGranted.
 */
package app.clinics.filter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import app.mvp.InsuranceProgramFilter as CityMode
import app.doctorsearch.ui.ChildAgePickerDialog
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode
import app.filters.IdResources
import app.filters.LayoutResources
import app.intent.MessageHost
import app.intent.intentWithExtras
import app.ui.PresenterViewFragment
import app.ui.buttons.CheckableButtonListener
import app.ui.ext.setCheckedWithoutListener
import app.ui.ext.setGone
import app.ui.util2.AppSettingsIntents
import app.ui.utils.PermissionUtils
import app.viewfinder.fragmentView
import clinic.search.ClinicSearchFilterDelegate as ClinicSearchFilterPresenterDelegate
import clinic.search.ClinicsFilterView
import core.IdRes
import core.MenuRes
import core.PluralRes
import core.StringRes
import dialogs.MessageDialogFragment
import me.ondoc.data.models.filters.ClinicSchedule
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity
import me.ondoc.patient.ui.screens.search.subways.SubwaySearchActivity
import stdlib.kotlin.android.ui.widgets.CheckableButton
import java.io.Serializable

class ClinicsFilterFragment :
        PresenterViewFragment(),
        ClinicsFilterView,
        View.OnClickListener,
        CheckableButtonListener {

    /**
     * These request codes tell apart the city picker, the subway picker and the location
     * permission replies in onActivityResult and onRequestPermissionsResult. The three values must
     * stay distinct from each other.
     */
    private val cityRequestCode = 3456
    private val subwayRequestCode = 4567
    private val locationRequestCode = 7

    /**
     * Each widget is resolved through the fragmentView delegate by its id in the
     * fragment_filter_clinics layout named by layoutId.
     */
    val patientsAdultsCheckableButton by fragmentView<CheckableButton>(IdResources.ffc_chbtn_patients_adults)
    val childrenButton by fragmentView<Button>(IdResources.ffc_chbtn_patients_children)
    val patientsChildrenAgeView by fragmentView<TextView>(IdResources.ffc_tv_patients_children_age)
    val scheduleWhateverCheckableButton by fragmentView<CheckableButton>(IdResources.ffc_chbtn_schedule_whatever)
    val scheduleRoundTheClockCheckableButton by fragmentView<CheckableButton>(IdResources.ffc_chbtn_schedule_round_the_clock)
    val scheduleOpenedNowCheckableButton by fragmentView<CheckableButton>(IdResources.ffc_chbtn_schedule_opened_now)
    val nearbyClinicsContainer by fragmentView<ViewGroup>(IdResources.ffc_container_clinics_nearby)
    val nearbyClinicsSwitch by fragmentView<SwitchCompat>(IdResources.ffc_switch_clinics_nearby)
    val cityContainer by fragmentView<ViewGroup>(IdResources.ffc_container_city)
    val selectedCityLabel by fragmentView<TextView>(IdResources.ffc_tv_selected_city)
    val cityDivider by fragmentView<View>(IdResources.ffc_divider_city)
    val subwaysContainer by fragmentView<ViewGroup>(IdResources.ffc_container_subways)
    val selectedSubwaysContainer by fragmentView<ViewGroup>(IdResources.ffc_container_selected_subways)
    val allSubwaysLabel by fragmentView<TextView>(IdResources.ffc_tv_all_subways)
    val subwaysDivider by fragmentView<View>(IdResources.ffc_divider_subways)
    val servicesHomeCallCheckableButton by fragmentView<CheckableButton>(IdResources.ffc_chbtn_services_home_call)
    val servicesEmergencyRoomCheckableButton by fragmentView<CheckableButton>(IdResources.ffc_chbtn_services_emergency_room)
    val chatConsultationContainer by fragmentView<ViewGroup>(IdResources.ffc_container_consultation_chat)
    val chatConsultationInfoButton by fragmentView<View>(IdResources.ffc_btn_consultation_chat_info)
    val chatConsultationSwitch by fragmentView<SwitchCompat>(IdResources.ffc_switch_consultation_chat)
    /**
     * This is the only private widget, and it is touched only by clearFilterSelection.
     */
    private val discountContainer by fragmentView<ViewGroup>(IdResources.ffc_container_discounts)
    val discountDivider by fragmentView<View>(IdResources.ffc_divider_discounts)
    val discountsInfoButton by fragmentView<View>(IdResources.ffc_btn_discounts_info)
    val discountsCashbackCheckableButton by fragmentView<CheckableButton>(IdResources.ffc_chbtn_discounts_cashback)
    val applyFilterButton by fragmentView<View>(IdResources.ffc_btn_apply_filter)

    /**
     * This is a lateinit property assigned in initPresenter. Reading it earlier throws
     * UninitializedPropertyAccessException, so onCreate and every handler rely on initPresenter
     * having run first.
     */
    override lateinit var presenter: ClinicSearchFilterViewModel

    /**
     * Builds the view model from two required arguments. A missing city mode or a missing mode
     * fails through error(), which throws an IllegalStateException naming the key and dumping the
     * bundle.
     */
    override fun initPresenter() {
        val bundle = requireArguments()
        val sdkInt = Build.VERSION.SDK_INT
        // From Android 13 (TIRAMISU) the class-typed getParcelable overload is used. Older
        // versions use the untyped form and rely on the cast below.
        val parcelable: Parcelable? = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("CITY_SEARCH_MODE", CityMode::class.java)
        } else {
            bundle.getParcelable("CITY_SEARCH_MODE")
        }
        val cityMode = (parcelable
            ?: error("No required Parcelable for key: CITY_SEARCH_MODE in the bundle: $bundle")) as CityMode
        val modeBundle = requireArguments()
        val serializable: Serializable? = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            modeBundle.getSerializable("MODE", ClinicSearchFilterPresenterDelegate.Mode::class.java)
        } else {
            modeBundle.getSerializable("MODE") as ClinicSearchFilterPresenterDelegate.Mode
        }
        val mode = (serializable
            ?: error("No required Serializab;e for key: MODE in the bundle: $modeBundle")) as ClinicSearchFilterPresenterDelegate.Mode
        presenter = ClinicSearchFilterViewModel(cityMode, mode)
    }

    override fun setCashbackFilter(withCashback: Boolean) =
        discountsCashbackCheckableButton.setChecked(withCashback, this)

    /**
     * Listeners are bound only after super.onViewCreated, because the delegated widgets are looked
     * up in the created view hierarchy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * Checkable buttons report through onButtonChecked, while containers and plain buttons report
     * through onClick. The two handlers match against separate id lists, so a new widget must be
     * wired here and also added to the matching when.
     */
    private fun bindListeners() {
        patientsAdultsCheckableButton.setOnCheckedChangeListener(this)
        scheduleWhateverCheckableButton.setOnCheckedChangeListener(this)
        scheduleRoundTheClockCheckableButton.setOnCheckedChangeListener(this)
        scheduleOpenedNowCheckableButton.setOnCheckedChangeListener(this)
        nearbyClinicsContainer.setOnClickListener(this)
        cityContainer.setOnClickListener(this)
        subwaysContainer.setOnClickListener(this)
        // The label is only resolved here; it gets no listener
        allSubwaysLabel
        servicesHomeCallCheckableButton.setOnCheckedChangeListener(this)
        servicesEmergencyRoomCheckableButton.setOnCheckedChangeListener(this)
        chatConsultationContainer.setOnClickListener(this)
        chatConsultationInfoButton.setOnClickListener(this)
        discountsCashbackCheckableButton.setOnCheckedChangeListener(this)
        discountsInfoButton.setOnClickListener(this)
        applyFilterButton.setOnClickListener(this)
        childrenButton.setOnClickListener(this)
        patientsChildrenAgeView.setOnClickListener(this)
    }

    /**
     * The incoming filter is restored only when savedInstanceState is null, so a recreated
     * fragment does not overwrite its current state with the original arguments. The canceled
     * result set here is what the caller gets if the user leaves without applying.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            presenter.clinicSearchFilterDelegate.onRestore(arguments?.getSerializable("extra::filter") as ClinicsFilterModel)
        }
        setResultCode(resultCanceled())
        setHasOptionsMenu(true)
    }

    /**
     * Adds the reset action handled in onOptionsItemSelected. The menu appears only because
     * onCreate calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.clear_filter, menu)
    }

    /**
     * The reset item is consumed by returning true. Any other item falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            IdRes.action_reset_filter -> {
                presenter.clinicSearchFilterDelegate.onResetFiltersClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Routes clicks by view id either to the delegate or to local info dialogs. The chat row
     * passes the negation of the switch's current state as the requested value. Ids not listed
     * here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // scope:patients
            IdResources.ffc_chbtn_patients_children -> showAgePicker(canClear = true)
            IdResources.ffc_tv_patients_children_age -> showAgePicker(canClear = false)
            // scope:location
            IdResources.ffc_container_clinics_nearby -> presenter.clinicSearchFilterDelegate.onNearbyFilterClick()
            IdResources.ffc_container_city -> presenter.clinicSearchFilterDelegate.onGoToCitySearch()
            IdResources.ffc_container_subways -> presenter.clinicSearchFilterDelegate.onSubwayFilterClick()
            // scope:consultations
            IdResources.ffc_container_consultation_chat -> presenter.clinicSearchFilterDelegate.onChatClick(!chatConsultationSwitch.isChecked)
            IdResources.ffc_btn_consultation_chat_info -> showClinicOnlineInfo()
            // discounts
            IdResources.ffc_btn_discounts_info -> showCashbackInfo()
            // common
            IdResources.ffc_btn_apply_filter -> presenter.clinicSearchFilterDelegate.onApplyFilterClick()
        }
    }

    /**
     * The children button works as a toggle. When canClear is true and an age is already shown, it
     * clears the age with setChildAge(null). Otherwise, and always for the age label, it opens
     * ChildAgePickerDialog preset to the current age and stores the picked age. For example, with
     * "3" shown, tapping the button clears the age, while tapping the label reopens the picker at
     * 3.
     */
    fun showAgePicker(canClear: Boolean) {
        when {
            canClear && patientsChildrenAgeView.text.isNotEmpty() -> {
                presenter.clinicSearchFilterDelegate.setChildAge(null)
            }
            else -> {
                ChildAgePickerDialog().apply {
                    setSelectedAge(presenter.clinicSearchFilterDelegate.getChildAge())
                    setOnAgeSelected {
                        presenter.clinicSearchFilterDelegate.setChildAge(it)
                    }
                }.show(childFragmentManager, null)
            }
        }
    }

    /**
     * The children button is selected exactly when an age is set. A null age sets the label text
     * to null, which TextView shows as empty; showAgePicker then reads it as no age. The plural
     * form is chosen by the age, so age 1 and age 5 may use different wording, each formatted with
     * that age.
     */
    override fun showAgeFilter(withAdults: Boolean, age: Int?) {
        childrenButton.isSelected = age != null
        patientsChildrenAgeView.text = age?.let {
            resources.getQuantityString(PluralRes.label_filter_experience_equal, it, age)
        }
        patientsAdultsCheckableButton.setChecked(withAdults, this)
    }

    /**
     * Shows or hides the three patients-section views together. The view is null before
     * onCreateView and after onDestroyView, and then nothing happens.
     */
    override fun setSubwaysVisible(show: Boolean) {
        view?.apply {
            findViewById<View>(IdResources.ffc_title_patients).isVisible = show
            findViewById<View>(IdResources.ffc_container_patients).isVisible = show
            findViewById<View>(IdResources.ffc_divider_patients).isVisible = show
        }
    }

    /**
     * Maps the schedule to exactly one checked button out of three; for example, ROUND_THE_CLOCK
     * gives (false, true, false). The when is used as an expression, so it must stay exhaustive
     * over ClinicSchedule, and a new enum value will not compile until it is added here.
     */
    override fun setClinicSchedule(schedule: ClinicSchedule) {
        val selection = when (schedule) {
            ClinicSchedule.WHATEVER -> Triple(true, false, false)
            ClinicSchedule.ROUND_THE_CLOCK -> Triple(false, true, false)
            ClinicSchedule.OPENED_NOW -> Triple(false, false, true)
        }
        scheduleWhateverCheckableButton.setChecked(selection.first, this)
        scheduleRoundTheClockCheckableButton.setChecked(selection.second, this)
        scheduleOpenedNowCheckableButton.setChecked(selection.third, this)
    }

    override fun setHomeCallFilter(withHomeCall: Boolean) =
        servicesHomeCallCheckableButton.setChecked(withHomeCall, this)

    override fun setEmergencyRoomFilter(withEmergencyRoom: Boolean) =
        servicesEmergencyRoomCheckableButton.setChecked(withEmergencyRoom, this)

    /**
     * The services section appears if either service is offered, and each button follows its own
     * flag. For example, homeCall true with emergencyRoom false shows the section with only the
     * home call button.
     */
    override fun setServiceFilters(homeCall: Boolean, emergencyRoom: Boolean) {
        view?.apply {
            val isVisible = homeCall || emergencyRoom
            findViewById<View>(IdResources.ffc_title_services).isVisible = isVisible
            findViewById<View>(IdResources.ffc_container_services).isVisible = isVisible
            findViewById<View>(IdResources.ffc_divider_services).isVisible = isVisible
            findViewById<View>(IdResources.ffc_chbtn_services_home_call).isVisible = homeCall
            findViewById<View>(IdResources.ffc_chbtn_services_emergency_room).isVisible = emergencyRoom
        }
    }

    override fun setChatFilter(withChat: Boolean) =
        chatConsultationSwitch.setCheckedWithoutListener(withChat, null)

    /**
     * The show flag is not read here.
     */
    override fun setFilterVisible(show: Boolean) {
        // The nearby filter is always hidden, whatever is requested
        view?.apply {
            nearbyClinicsContainer.visibility = View.GONE
            findViewById<View>(IdResources.ffc_divider_clinics_nearby).visibility = View.GONE
        }
    }

    /**
     * Shows or hides the chat row and its divider. The divider lookup is null-safe on both the
     * view and the search result.
     */
    override fun showFilterPanel(show: Boolean) {
        chatConsultationContainer.isVisible = show
        view?.findViewById<View>(IdResources.ffc_divider_consultation_chat)?.isVisible = show
    }

    /**
     * Shows or hides the city row and its divider together.
     */
    override fun setLoadingVisible(show: Boolean) {
        cityContainer.isVisible = show
        cityDivider.isVisible = show
    }

    /**
     * Shows or hides the schedule title, container and divider. On every call, whatever show is,
     * it also calls setGone on the opened-now button.
     */
    override fun showLoadError(show: Boolean) {
        view?.apply {
            findViewById<View>(IdResources.ffc_title_schedule).isVisible = show
            findViewById<View>(IdResources.ffc_container_schedule).isVisible = show
            findViewById<View>(IdResources.ffc_divider_schedule).isVisible = show
        }
        scheduleOpenedNowCheckableButton.setGone()
    }

    fun showClinicOnlineInfo() {
        MessageDialogFragment.newInstance(
                StringRes.title_dialog_clinic_online_info,
                StringRes.message_dialog_clinic_online_info
        ).show(childFragmentManager, "info_dialog_clinic_online_fragment_tag")
    }

    fun showCashbackInfo() {
        MessageDialogFragment.newInstance(
            StringRes.clinic_cashback_10,
            StringRes.message_dialog_clinic_cashback_info,
        ).show(childFragmentManager, "info_dialog_cashback_info_fragment_tag")
    }

    /**
     * When the location permissions are already held, the grant goes straight to the delegate.
     * Otherwise the request flow starts, and its answer arrives in onRequestPermissionsResult.
     */
    fun checkLocationPermission() =
        when {
            PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions()) -> onLocationGranted()
            else -> requestLocationPermissionWithRationale()
        }

    fun onLocationGranted() =
        presenter.clinicSearchFilterDelegate.setLocationGranted(true)

    /**
     * Returns early when the fragment has no activity. If a rationale is due, the request waits
     * until the user confirms the message; otherwise permission is requested at once.
     */
    private fun requestLocationPermissionWithRationale() {
        if (activity == null) return
        if (PermissionUtils.shouldShowRationale(this, *PermissionUtils.locationPermissions())) {
            showActionMessage(StringRes.rationale_location_permission, StringRes.ok) {
                requestLocationPermission()
            }
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Uses the fragment's own requestPermissions so the reply comes back to this fragment's
     * onRequestPermissionsResult under locationRequestCode.
     */
    private fun requestLocationPermission() {
        if (activity == null) return
        requestPermissions(PermissionUtils.locationPermissions(), locationRequestCode)
    }

    override val layoutId: Int get() =
        LayoutResources.fragment_filter_clinics

    override val titleResId: Int get() =
        StringRes.filter

    /**
     * Shows or hides the subways row and its divider together.
     */
    override fun setCityVisible(show: Boolean) {
        subwaysContainer.isVisible = show
        subwaysDivider.isVisible = show
    }

    override fun showNearby(isNearby: Boolean) =
        nearbyClinicsSwitch.setCheckedWithoutListener(isNearby, null)

    /**
     * Resetting runs the location permission check again, so a granted permission is reported to
     * the delegate once more.
     */
    override fun resetFilters() =
        checkLocationPermission()

    /**
     * An empty name shows the all-cities string in the city label. Any other name is shown as
     * given.
     */
    override fun showSpecializationName(name: String) {
        if (name.isNullOrEmpty()) {
            selectedCityLabel.setText(StringRes.city_all)
        } else {
            selectedCityLabel.text = name
        }
    }

    /**
     * Reads the city mode from the arguments the same way initPresenter does, and fails the same
     * way if it is missing. It then opens city search for a result under cityRequestCode, and the
     * pick returns in onActivityResult.
     */
    override fun showEmpty() {
        val hostActivity = requireActivity()
        val bundle = requireArguments()
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("CITY_SEARCH_MODE", CityMode::class.java)
        } else {
            bundle.getParcelable("CITY_SEARCH_MODE")
        }
        val cityMode = (parcelable
            ?: error("No required Parcelable for key: CITY_SEARCH_MODE in the bundle: $bundle")) as CityMode
        CitySearchActivity.launchForResult(
                activity = hostActivity,
                fragment = this@ClinicsFilterFragment,
                requestCode = cityRequestCode,
                mode = cityMode
        )
    }

    /**
     * Opens subway search for the given city, passing the current selection. The answer comes back
     * in onActivityResult under subwayRequestCode.
     */
    override fun showCityAndSubways(cityId: Long, subways: List<Pair<Long, String>>) {
        SubwaySearchActivity.start(requireActivity(), this, cityId, subways, subwayRequestCode)
    }

    /**
     * Rebuilds the subway list from scratch on each call. An empty list re-adds the shared
     * allSubwaysLabel view, which works only because removeAllViews detached it first; adding a
     * view that still has a parent throws. Each name inflates item_filter_subways without
     * attaching it to the root, then adds it explicitly.
     */
    override fun showSubways(subways: List<String>) {
        selectedSubwaysContainer.removeAllViews()
        if (subways.isEmpty()) {
            selectedSubwaysContainer.addView(allSubwaysLabel)
        } else {
            for (subway in subways) {
                val subwayLabel = layoutInflater.inflate(LayoutResources.item_filter_subways, selectedSubwaysContainer, false) as TextView
                subwayLabel.text = subway
                selectedSubwaysContainer.addView(subwayLabel)
            }
        }
    }

    /**
     * Only OK results that carry data are forwarded, so a canceled pick or null data leaves the
     * filter unchanged. The extras are cast unchecked to Triple<Long, String, Int> and
     * List<Pair<Long, String>>, so the launched activities must supply exactly those types.
     * Unknown request codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            cityRequestCode -> {
                if (resultCode == resultOk) {
                    data ?: return
                    presenter.clinicSearchFilterDelegate.setCity(data.getSerializableExtra("extra::city") as Triple<Long, String, Int>)
                }
            }
            subwayRequestCode -> {
                if (resultCode == resultOk) {
                    data ?: return
                    presenter.clinicSearchFilterDelegate.setSubways(data.getSerializableExtra("extra::subway") as List<Pair<Long, String>>)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The schedule buttons ignore isChecked and always select their own schedule. The other
     * buttons pass isChecked through to the delegate.
     */
    override fun onButtonChecked(button: CheckableButton, isChecked: Boolean) {
        when (button.id) {
            IdResources.ffc_chbtn_patients_adults -> presenter.clinicSearchFilterDelegate.setWithAdults(isChecked)
            IdResources.ffc_chbtn_schedule_whatever -> presenter.clinicSearchFilterDelegate.setSchedule(ClinicSchedule.WHATEVER)
            IdResources.ffc_chbtn_schedule_round_the_clock -> presenter.clinicSearchFilterDelegate.setSchedule(ClinicSchedule.ROUND_THE_CLOCK)
            IdResources.ffc_chbtn_schedule_opened_now -> presenter.clinicSearchFilterDelegate.setSchedule(ClinicSchedule.OPENED_NOW)
            IdResources.ffc_chbtn_services_home_call -> presenter.clinicSearchFilterDelegate.setWithHomeCall(isChecked)
            IdResources.ffc_chbtn_services_emergency_room -> presenter.clinicSearchFilterDelegate.setWithEmergencyRoom(isChecked)
            IdResources.ffc_chbtn_discounts_cashback -> presenter.clinicSearchFilterDelegate.setWithCashback(isChecked)
        }
    }

    /**
     * Progress is hidden on either outcome. On denial the rationale message is shown again.
     * Confirming it opens the app settings when shouldOpenSettings says so; otherwise it asks
     * again, and that answer comes back here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == locationRequestCode) {
            when {
                PermissionUtils.isAllGranted(permissions, grantResults) -> {
                    progressListener.showProgress(false)
                    onLocationGranted()
                }
                else -> {
                    progressListener.showProgress(false)
                    showActionMessage(StringRes.rationale_location_permission, StringRes.ok) {
                        if (PermissionUtils.shouldOpenSettings(this, permissions, grantResults)) {
                            requireActivity().startActivity(AppSettingsIntents.create(requireActivity()))
                        } else {
                            requestLocationPermission()
                        }
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Hides the discounts section and its divider.
     */
    override fun clearFilterSelection() {
        discountContainer.visibility = View.GONE
        discountDivider.visibility = View.GONE
    }

    /**
     * Replaces the canceled default set in onCreate with OK and puts the filter under
     * "extra::filter", the same key the starting filter is read from. It then finishes the host
     * activity.
     */
    override fun returnFilterResult(filter: ClinicsFilterModel) {
        setResultCode(resultOk, intentWithExtras("extra::filter" to filter))
        finishActivity()
    }
}
