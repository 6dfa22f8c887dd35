/*
 * Edits a clinic search filter on screen and hands the finished filter back to the calling
 * activity. The presenter's clinicsFilterDelegate holds the filter state. Clicks and button checks
 * here turn into delegate calls, and the delegate answers through the show and set methods, which
 * redraw sections, tick buttons or launch city, subway and direction pickers. Picker results come
 * back through onActivityResult and go to the delegate again. onCreate seeds the delegate from the
 * fragment arguments and defaults the result to cancelled, then onViewCreated binds the listeners;
 * applying the filter replaces that result with OK and the filter.
 */
package me.ondoc.patient.ui.screens.search.clinicsnew

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.clinics.ClinicsFilterViewModel
import app.doctorsearch.ui.ChildAgePickerDialog
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.mvp.InsuranceProgramFilter
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.ui.buttons.CheckableButtonListener
import app.ui.ext.setCheckedWithoutListener
import app.ui.ext.setVisible
import app.ui.util2.AppSettingsIntents
import app.ui.utils.PermissionUtils
import app.util.showRationaleDialog
import app.viewfinder.fragmentView
import zalmetec.ZalmeTecView
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.FeatureType
import me.ondoc.data.models.filters.WorkingType
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity
import me.ondoc.patient.ui.screens.search.subways.SubwaySearchActivity
import filterres.IdResources
import filterres.LayoutResources
import stdlib.kotlin.android.ui.widgets.CheckableButton
import commonres.PluralRes
import commonres.StringRes

/**
 * Serves as the view for the presenter and as the single click and checked-change listener for
 * every control, dispatching on view id.
 */
internal class ClinicsFilterFragment : PresenterViewFragment<ClinicsFilterViewModel>(),
        ZalmeTecView, View.OnClickListener, CheckableButtonListener {

    override val layoutResId: Int = LayoutResources.fragment_filter_clinics_new
    override val titleResId = StringRes.filter

    /**
     * Request codes for the city, subway and direction pickers and for the location permission.
     * onActivityResult and onRequestPermissionsResult match on them, so each must stay distinct
     * from the others.
     */
    private val cityRequestCode = 3456
    private val subwayRequestCode = 4567
    private val directionRequestCode = 779
    private val locationPermissionRequestCode = 7

    private val patientsAdultsCheckableButton: CheckableButton by fragmentView(IdResources.ffcn_chbtn_patients_adults)
    private val patientsChildrenButton: Button by fragmentView(IdResources.ffcn_chbtn_patients_children)
    private val patientsChildrenAgeView: TextView by fragmentView(IdResources.ffcn_tv_patients_children_age)

    private val scheduleWhateverCheckableButton: CheckableButton by fragmentView(IdResources.ffcn_chbtn_schedule_whatever)
    private val scheduleRoundTheClockCheckableButton: CheckableButton by fragmentView(IdResources.ffcn_chbtn_schedule_round_the_clock)
    private val scheduleOpenedNowCheckableButton: CheckableButton by fragmentView(IdResources.ffcn_chbtn_schedule_opened_now)

    private val nearbyClinicsContainer: ViewGroup by fragmentView(IdResources.ffcn_container_clinics_nearby)
    private val nearbyClinicsSwitch: SwitchCompat by fragmentView(IdResources.ffcn_switch_clinics_nearby)

    private val cityContainer: ViewGroup by fragmentView(IdResources.ffcn_container_city)
    private val selectedCityLabel: TextView by fragmentView(IdResources.ffcn_tv_selected_city)
    private val cityDivider: View by fragmentView(IdResources.ffcn_divider_city)

    private val subwaysContainer: ViewGroup by fragmentView(IdResources.ffcn_container_subways)
    private val selectedSubwaysContainer: ViewGroup by fragmentView(IdResources.ffcn_container_selected_subways)
    private val allSubwaysLabel: TextView by fragmentView(IdResources.ffcn_tv_all_subways)
    private val subwaysDivider: View by fragmentView(IdResources.ffcn_divider_subways)

    private val directionsContainer: ViewGroup by fragmentView(IdResources.ffcn_container_directions)
    private val selectedDirectionsContainer: ViewGroup by fragmentView(IdResources.ffcn_container_selected_directions)
    private val allDirectionsLabel: TextView by fragmentView(IdResources.ffcn_tv_all_directions)
    private val directionsDivider: View by fragmentView(IdResources.ffcn_divider_directions)

    private val servicesAllCheckableButton: CheckableButton by fragmentView(IdResources.ffcn_chbtn_services_all)
    private val servicesHomeCallCheckableButton: CheckableButton by fragmentView(IdResources.ffcn_chbtn_services_home_call)
    private val servicesOnlineConsultationCheckableButton: CheckableButton by fragmentView(IdResources.ffcn_chbtn_services_online_consultation)

    public override lateinit var presenter: ClinicsFilterViewModel

    private val applyFilterButton: View by fragmentView(IdResources.ffcn_btn_apply_filter)
    private val resetFilterButton: View by fragmentView(IdResources.ffcn_btn_reset_filter)

    private fun bindListeners() {
        patientsAdultsCheckableButton.setOnCheckedChangeListener(this)

        patientsChildrenButton.setOnClickListener(this)
        patientsChildrenAgeView.setOnClickListener(this)

        scheduleWhateverCheckableButton.setOnCheckedChangeListener(this)
        scheduleRoundTheClockCheckableButton.setOnCheckedChangeListener(this)
        scheduleOpenedNowCheckableButton.setOnCheckedChangeListener(this)

        nearbyClinicsContainer.setOnClickListener(this)

        cityContainer.setOnClickListener(this)

        directionsContainer.setOnClickListener(this)

        subwaysContainer.setOnClickListener(this)

        // Resolve the "all" labels now so they stay available after their containers are cleared
        allSubwaysLabel
        allDirectionsLabel

        servicesAllCheckableButton.setOnCheckedChangeListener(this)
        servicesHomeCallCheckableButton.setOnCheckedChangeListener(this)
        servicesOnlineConsultationCheckableButton.setOnCheckedChangeListener(this)

        applyFilterButton.setOnClickListener(this)
        resetFilterButton.setOnClickListener(this)
    }

    /**
     * canClear is true only when the children button is tapped. Then a non-empty age label clears
     * the age instead of opening the picker; for example, tapping the button while an age is shown
     * sends changePatients(false, null). Tapping the age label itself always opens the picker.
     */
    private fun showAgeDialog(canClear: Boolean) {
        if (canClear && patientsChildrenAgeView.text.isNotEmpty()) {
            presenter.clinicsFilterDelegate.changePatients(patientIsAdults = false, childPatientAge = null)
        } else {
            // The picker starts at the delegate's current child age, and a picked age marks the
            // patient as a child with that age.
            ChildAgePickerDialog().also {
                it.setSelectedAge(presenter.clinicsFilterDelegate.getChildPatientAge())
                it.setOnAgeSelected { i ->
                    presenter.clinicsFilterDelegate.changePatients(patientIsAdults = false, childPatientAge = i)
                }
            }.show(childFragmentManager, null)
        }

    }

    override fun initPresenter() {
        presenter = ClinicsFilterViewModel()
    }

    /**
     * Only the location request is handled here; other codes go to the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == locationPermissionRequestCode) {
            val permissionResult = PermissionUtils.isGranted(permissions, grantResults)
            // Progress is hidden whether or not access was granted. A grant needs no further step
            // in this method.
            progressListener.showProgress(false)
            if (!permissionResult) {
                showRationaleDialog(
                    StringRes.rationale_location_permission,
                    positiveBtnTextResId = StringRes.ok,
                    positiveAction = {
                        if (PermissionUtils.shouldOpenSettings(this, permissions, grantResults)) {
                            requireActivity().startActivity(AppSettingsIntents.create(requireActivity()))
                        } else {
                            requestLocationPermission()
                        }
                    }
                )
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Returns early when the fragment is not attached, because both the rationale dialog and the
     * request need an activity.
     */
    private fun requestLocationPermissionWithRationale() {
        if (activity == null) return
        val needRationale = PermissionUtils.shouldShowRationale(this, *PermissionUtils.locationPermissions())
        if (needRationale) {
            showRationaleDialog(
                StringRes.rationale_location_permission,
                positiveBtnTextResId = StringRes.ok,
                positiveAction = { _ -> requestLocationPermission() }
            )
        } else {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        if (activity == null) return
        requestPermissions(PermissionUtils.locationPermissions(), locationPermissionRequestCode)
    }

    /**
     * If every location permission is already held, nearby search is switched on at once;
     * otherwise access is requested first.
     */
    private fun ensureLocationAccess() {
        val permissions = PermissionUtils.locationPermissions()
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            enableNearbyClinics()
        } else {
            requestLocationPermissionWithRationale()
        }
    }

    private fun enableNearbyClinics() {
        presenter.clinicsFilterDelegate.setNearby(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Container clicks do not change the filter themselves. The delegate answers with
            // showDirectionIds, showCityAndSubways or openCitySearch, which launch the pickers.
            IdResources.ffcn_container_directions -> presenter.clinicsFilterDelegate.pushDirectionIds()
            IdResources.ffcn_container_clinics_nearby -> presenter.clinicsFilterDelegate.clearNearby()
            IdResources.ffcn_container_subways -> presenter.clinicsFilterDelegate.pushCityAndSubways()
            IdResources.ffcn_container_city -> presenter.clinicsFilterDelegate.onGoToCitySearch()
            IdResources.ffcn_btn_apply_filter -> presenter.clinicsFilterDelegate.openFilterScreen()
            IdResources.ffcn_btn_reset_filter -> presenter.clinicsFilterDelegate.resetFilter()
            // The children button and its age label share showAgeDialog, but only the button may
            // clear an existing age.
            IdResources.ffcn_chbtn_patients_children -> showAgeDialog(true)
            IdResources.ffcn_tv_patients_children_age -> showAgeDialog(false)
        }
    }

    /**
     * Results count only when resultCode is OK. The extras are cast without checks, so the pickers
     * must put a Triple<Long, String, Int> under the city key and lists of id and name pairs under
     * the subway and direction keys.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                cityRequestCode -> {
                    if (resultCode == resultOk()) {
                        // A missing Intent returns from the whole method, so the delegate is left
                        // unchanged.
                        val city = (data ?: return).getSerializableExtra("extra::city") as Triple<Long, String, Int>
                        presenter.clinicsFilterDelegate.changeCity(city)
                    }
                }
                subwayRequestCode -> {
                    if (resultCode == resultOk()) {
                        val subwayIds = (data ?: return).getSerializableExtra("extra::subway") as List<Pair<Long, String>>
                        presenter.clinicsFilterDelegate.changeSubways(subwayIds)
                    }
                }
                directionRequestCode -> {
                    if (resultCode == resultOk() && data != null) {
                        val directionIds = data.getSerializableExtra("extra::direction") as List<Pair<Long, String>>
                        presenter.clinicsFilterDelegate.changeDirections(directionIds)
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
    }

    /**
     * These views are looked up by id on every call, and nothing happens when the view is not yet
     * created or is already destroyed.
     */
    override fun setPatientsAgeVisible(isVisible: Boolean) {
        view?.findViewById<View>(IdResources.ffcn_container_patients)?.setVisible(isVisible)
        view?.findViewById<View>(IdResources.ffcn_divider_patients)?.setVisible(isVisible)
        view?.findViewById<View>(IdResources.ffcn_title_patients)?.setVisible(isVisible)
    }

    /**
     * isAdults ticks the adults button. A null age clears the label and deselects the children
     * button.
     */
    override fun showPatientsAge(isAdults: Boolean, age: Int?) {
        patientsChildrenAgeView.text = age?.let {
            // The age serves as both the plural quantity and the format argument, so an age of 3
            // picks the matching plural form and puts 3 into it.
            resources.getQuantityString(PluralRes.label_filter_experience_equal, age, age)
        }

        patientsAdultsCheckableButton.setChecked(isAdults, this)

        patientsChildrenButton.isSelected = age != null
    }

    override fun setScheduleVisible(isVisible: Boolean) {
        view?.findViewById<View>(IdResources.ffcn_title_schedule)?.setVisible(isVisible)
        view?.findViewById<View>(IdResources.ffcn_container_schedule)?.setVisible(isVisible)
        view?.findViewById<View>(IdResources.ffcn_divider_schedule)?.setVisible(isVisible)
    }

    /**
     * Hides schedule options the delegate does not offer. The "whatever" button is always left
     * visible.
     */
    override fun setScheduleOptions(roundTheClock: Boolean, openedNow: Boolean) {
        scheduleRoundTheClockCheckableButton.setVisible(roundTheClock)
        scheduleOpenedNowCheckableButton.setVisible(openedNow)
    }

    override fun showWorkingType(workingType: WorkingType?) {
        // The when must be exhaustive, so WorkingType has only all_day and now. null ticks
        // "whatever", all_day ticks round the clock, and now ticks opened now, leaving exactly one
        // of the three buttons checked.
        val (everyDayChecked, roundTheClockChecked, openedNowChecked) = when(workingType) {
            null -> Triple(true, false, false)
            WorkingType.all_day -> Triple(false, true, false)
            WorkingType.now -> Triple(false, false, true)
        }

        scheduleWhateverCheckableButton.setChecked(everyDayChecked, this)
        scheduleRoundTheClockCheckableButton.setChecked(roundTheClockChecked, this)
        scheduleOpenedNowCheckableButton.setChecked(openedNowChecked, this)
    }

    override fun setNearestVisible(isVisible: Boolean) {
        view?.findViewById<View>(IdResources.ffcn_container_clinics_nearby)?.setVisible(isVisible)
        view?.findViewById<View>(IdResources.ffcn_divider_clinics_nearby)?.setVisible(isVisible)
    }

    override fun setNearbyState(isNearby: Boolean) {
        // Sets the switch without a change listener. The switch only reflects the delegate's
        // state, and taps on its container go through onClick.
        nearbyClinicsSwitch.setCheckedWithoutListener(isNearby, null)
    }

    override fun setLocationVisible(isVisible: Boolean) {
        cityContainer.setVisible(isVisible)
        cityDivider.setVisible(isVisible)
    }

    override fun setSubwayVisible(isVisible: Boolean) {
        subwaysContainer.setVisible(isVisible)
        subwaysDivider.setVisible(isVisible)
    }

    override fun setMedicalServicesVisible(isVisible: Boolean) {
        directionsContainer.setVisible(isVisible)
        directionsDivider.setVisible(isVisible)
    }

    /**
     * Each flag shows one service option. The whole services section, with its title and divider,
     * is shown if at least one of them is true, and the "all" button stays visible inside it.
     */
    override fun setDraneLioOptions(serviceAll: Boolean, onlineConsultation: Boolean) {
        servicesHomeCallCheckableButton.setVisible(serviceAll)
        servicesOnlineConsultationCheckableButton.setVisible(onlineConsultation)

        val isVisible = serviceAll || onlineConsultation

        view?.findViewById<View>(IdResources.ffcn_title_services)?.setVisible(isVisible)
        view?.findViewById<View>(IdResources.ffcn_container_services)?.setVisible(isVisible)
        view?.findViewById<View>(IdResources.ffcn_divider_services)?.setVisible(isVisible)
    }

    /**
     * Schedule and service buttons ignore the checked value and always send their own option to
     * the delegate. The delegate then calls showWorkingType or showFeatureType back to keep the
     * three buttons in each group exclusive.
     */
    override fun onButtonChecked(button: CheckableButton, checked: Boolean) {
        when (button.id) {
            IdResources.ffcn_chbtn_schedule_whatever -> {
                presenter.clinicsFilterDelegate.setWorkingTypesFilter(null)
            }
            IdResources.ffcn_chbtn_schedule_round_the_clock -> {
                presenter.clinicsFilterDelegate.setWorkingTypesFilter(WorkingType.all_day)
            }
            IdResources.ffcn_chbtn_schedule_opened_now -> {
                presenter.clinicsFilterDelegate.setWorkingTypesFilter(WorkingType.now)
            }
            IdResources.ffcn_chbtn_services_all -> {
                presenter.clinicsFilterDelegate.setFeatureType(null)
            }
            IdResources.ffcn_chbtn_services_home_call -> {
                presenter.clinicsFilterDelegate.setFeatureType(FeatureType.HOUSE_CALL)
            }
            IdResources.ffcn_chbtn_services_online_consultation -> {
                presenter.clinicsFilterDelegate.setFeatureType(FeatureType.ONLINE)
            }
            IdResources.ffcn_chbtn_patients_adults -> {
                // Keeps the current child age, so toggling adults on or off does not lose an age
                // already picked.
                presenter.clinicsFilterDelegate.changePatients(patientIsAdults = checked, childPatientAge = presenter.clinicsFilterDelegate.getChildPatientAge())
            }
        }
    }

    /**
     * The selected ids are not passed on; the direction picker is launched with only the request
     * code.
     */
    override fun showDirectionIds(selectedDirections: List<Long>) {
        MedicalDirectionSearchActivity.start(requireActivity(), this, directionRequestCode)
    }

    /**
     * The list is rebuilt from scratch on each call. An empty list puts back the single "all
     * directions" label.
     */
    override fun showDirections(directions: List<String>) {
        selectedDirectionsContainer.removeAllViews()

        if (directions.isEmpty()) {
            selectedDirectionsContainer.addView(allDirectionsLabel)
            return
        }

        directions.forEach {
            // Each name is inflated from the subway item layout, whose root must be a TextView for
            // the cast below. The layout is inflated with attachToRoot false and added by hand.
            val view = layoutInflater.inflate(LayoutResources.item_filter_subways, selectedDirectionsContainer, false)
            (view as TextView).text = it
            selectedDirectionsContainer.addView(view)
        }
    }

    override fun showFeatureType(featureType: FeatureType?) {
        // Works like showWorkingType: null ticks "all", HOUSE_CALL ticks home call, and ONLINE
        // ticks online consultation.
        val (wheverChecked, draneLioTypeChecked, houseOnlineChecked) = when(featureType) {
            null -> Triple(true, false, false)
            FeatureType.HOUSE_CALL -> Triple(false, true, false)
            FeatureType.ONLINE -> Triple(false, false, true)
        }

        servicesAllCheckableButton.setChecked(wheverChecked, this)
        servicesHomeCallCheckableButton.setChecked(draneLioTypeChecked, this)
        servicesOnlineConsultationCheckableButton.setChecked(houseOnlineChecked, this)
    }

    /**
     * When the delegate clears the location, the screen checks location access and turns on nearby
     * search once it is available.
     */
    override fun clearLocation() {
        ensureLocationAccess()
    }

    /**
     * Works like showDirections. For example, ["A", "B"] gives two item views, and [] gives only
     * the "all subways" label.
     */
    override fun showSubways(subways: List<String>) {
        selectedSubwaysContainer.removeAllViews()
        if (subways.isEmpty()) {
            selectedSubwaysContainer.addView(allSubwaysLabel)
            return
        }

        subways.forEach {
            val subwayView = layoutInflater.inflate(LayoutResources.item_filter_subways, selectedSubwaysContainer, false)
            (subwayView as TextView).text = it
            selectedSubwaysContainer.addView(subwayView)
        }
    }

    override fun showCity(cityName: String?) {
        // A null or empty name falls back to the "all cities" string resource.
        if (!cityName.isNullOrEmpty()) {
            selectedCityLabel.text = cityName
        } else {
            selectedCityLabel.setText(StringRes.city_all)
        }
    }

    /**
     * The subway picker gets the city id and the current selections, so the list can be limited to
     * that city and preselected.
     */
    override fun showCityAndSubways(cityId: Long, subways: List<Pair<Long, String>>) {
        SubwaySearchActivity.start(requireActivity(), this, cityId, subways, subwayRequestCode)
    }

    override fun openCitySearch() {
        CitySearchActivity.launchForResult(
            requireActivity(),
            this,
            cityRequestCode,
            mode = InsuranceProgramFilter.Default
        )
    }

    /**
     * Uses the same "extra::filter" key that onCreate reads from the arguments. The OK result
     * replaces the cancelled default set in onCreate, and the host activity is then finished.
     */
    override fun openFilterScreen(filter: ClinicsFilterNewModel) {
        val intent = intentWithExtras("extra::filter" to filter)
        setResultCode(resultOk(), intent)
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter is seeded only on first creation, so a restored fragment does not overwrite
        // the delegate's state with the starting filter. The arguments must hold a
        // ClinicsFilterNewModel, or the non-null cast throws.
        if (savedInstanceState == null) {
            val filter = arguments?.getSerializable("extra::filter") as ClinicsFilterNewModel
            presenter.clinicsFilterDelegate.setFilter(filter)
        }
        // Going back without applying the filter reports a cancelled result.
        setResultCode(resultCanceled())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are bound here rather than in onCreate because the views only exist once the
        // view has been created.
        bindListeners()
    }
}
