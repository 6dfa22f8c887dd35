/*
 * Edits a DoctorsFilterModel for doctor search. The filter arrives in the fragment arguments and
 * is handed to the presenter's doctorSearchFilterDelegate, which drives the screen back through
 * the DoctorFiltersView callbacks. User input flows the other way: clicks go through onClick,
 * checkable buttons through onButtonChecked, and city, subway and child-age pickers report back
 * through onActivityResult or a dialog callback. A location permission flow gates turning on
 * nearby doctors. Applying finishes the activity with an OK result holding the filter under the
 * same "extra::filter" key; any other exit keeps the canceled result set in onCreate.
 */
package app.doctorsearch.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.mvp.InsuranceProgramFilter
import app.resources.IdResources
import app.resources.LayoutResources
import app.resources.PluralRes
import app.resources.StringRes
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.ui.buttons.CheckableButtonListener
import app.ui.ext.setCheckedWithoutListener
import app.ui.ext.setVisible
import app.ui.util2.AppSettingsIntents
import app.ui.utils.PermissionUtils
import app.viewfinder.fragmentView
import doctorsearch.DoctorFiltersView
import me.ondoc.data.models.filters.DoctorExperience
import me.ondoc.data.models.filters.DoctorsFilterModel
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity
import me.ondoc.patient.ui.screens.search.subways.SubwaySearchActivity
import stdlib.kotlin.android.ui.widgets.CheckableButton

/**
 * Acts as the view for the filter delegate and as its own click and checked-change listener, so a
 * single instance routes every control by view id.
 */
class DoctorsFilterFragment : PresenterViewFragment<DoctorSearchFilterViewModel>(), DoctorFiltersView,
    View.OnClickListener, CheckableButtonListener {

    /**
     * Assigned only in initPresenter; onCreate reads it, so initPresenter must have run before
     * then or the lateinit access throws.
     */
    override lateinit var presenter: DoctorSearchFilterViewModel

    /**
     * Request codes tell apart which picker activity a result in onActivityResult came from; the
     * two activity codes must differ from each other.
     */
    private val cityRequestCode = 3456
    private val subwayRequestCode = 4567
    /**
     * Routes the location permission answer back to the permissionRequestCode branch of
     * onRequestPermissionsResult.
     */
    private val permissionRequestCode = 7

    override val layoutId = LayoutResources.fragment_filter_doctors

    /**
     * Views are looked up by id through fragmentView and are read only from callbacks after the
     * layout exists.
     */
    private val consultationsChatCheckableButton: CheckableButton by fragmentView(IdResources.ffd_chbtn_consultations_chat)
    private val consultationsVideoCheckableButton: CheckableButton by fragmentView(IdResources.ffd_chbtn_consultations_video)
    private val consultationsAppointmentCheckableButton: CheckableButton by fragmentView(IdResources.ffd_chbtn_consultations_appointment)
    private val patientsAllCheckableButton: CheckableButton by fragmentView(IdResources.ffd_chbtn_patients_all)
    private val patientsAdultsCheckableButton: CheckableButton by fragmentView(IdResources.ffd_chbtn_patients_adults)
    private val patientsChildrenButton: Button by fragmentView(IdResources.ffd_btn_patients_children)
    private val patientsChildrenAgeView: TextView by fragmentView(IdResources.ffd_tv_patients_children_age)
    private val nearbyDoctorsContainer: ViewGroup by fragmentView(IdResources.ffd_container_doctors_nearby)
    private val nearbyDoctorsSwitch: SwitchCompat by fragmentView(IdResources.ffd_switch_doctors_nearby)
    private val cityContainer: ViewGroup by fragmentView(IdResources.ffd_container_city)
    private val selectedCityLabel: TextView by fragmentView(IdResources.ffd_tv_selected_city)
    private val cityDivider: View by fragmentView(IdResources.ffd_divider_city)
    private val subwaysContainer: ViewGroup by fragmentView(IdResources.ffd_container_subways)
    private val selectedSubwaysContainer: ViewGroup by fragmentView(IdResources.ffd_container_selected_subways)
    private val allSubwaysLabel: TextView by fragmentView(IdResources.ffd_tv_all_subways)
    private val subwaysDivider: View by fragmentView(IdResources.ffd_divider_subways)
    private val experienceWhateverCheckableButton: CheckableButton by fragmentView(IdResources.ffd_chbtn_experience_whatever)
    private val experienceFivePlusCheckableButton: CheckableButton by fragmentView(IdResources.ffd_chbtn_experience_five_plus)
    private val experienceTenPlusCheckableButton: CheckableButton by fragmentView(IdResources.ffd_chbtn_experience_ten_plus)
    private val applyFilterButton: View by fragmentView(IdResources.ffd_btn_apply_filter)
    private val clearFilterButton: View by fragmentView(IdResources.ffd_btn_clear_filter)

    override fun initPresenter() {
        presenter = DoctorSearchFilterViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * Seeds the delegate with the incoming filter and sets a default canceled result before any
     * user action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so the argument filter is not applied again after the
        // fragment is recreated.
        if (savedInstanceState == null) {
            // The non-null cast requires the arguments to carry a DoctorsFilterModel under
            // "extra::filter"; a missing bundle or key throws here.
            val filter = arguments?.getSerializable("extra::filter") as DoctorsFilterModel
            presenter.doctorSearchFilterDelegate.setFilter(filter)
        }
        // Leaving without applying reports RESULT_CANCELED; returnFilterResult replaces this with
        // OK.
        setResultCode(resultCanceled())
    }

    override fun setFilterVisible(visible: Boolean) {
        // Returns silently when the view is not created, so the call is dropped rather than
        // failing.
        val view = getView() ?: return
        nearbyDoctorsContainer.setVisible(visible)
        view.findViewById<View>(IdResources.ffd_divider_doctors_nearby).setVisible(visible)
    }

    override fun showNearby(nearby: Boolean) {
        nearbyDoctorsSwitch.setCheckedWithoutListener(nearby, null)
    }

    override fun setCityVisible(visible: Boolean) {
        cityContainer.setVisible(visible)
        cityDivider.setVisible(visible)
    }

    /**
     * Despite the parameter name, the value fills the selected-city label; an empty name shows the
     * "all cities" string instead.
     */
    override fun showSpecializationName(name: String) {
        if (name.isNullOrEmpty()) {
            selectedCityLabel.setText(StringRes.city_all)
        } else {
            selectedCityLabel.text = name
        }
    }

    /**
     * Rebuilds the subway list from scratch each call. An empty list re-adds the shared
     * allSubwaysLabel; a list such as ["A", "B"] inflates two item rows and leaves the label out.
     */
    override fun showSubways(subways: List<String>) {
        selectedSubwaysContainer.removeAllViews()
        if (subways.isEmpty()) {
            selectedSubwaysContainer.addView(allSubwaysLabel)
        } else {
            subways.forEach { subway ->
                val text = layoutInflater
                    .inflate(LayoutResources.item_filter_subways, selectedSubwaysContainer, false) as TextView
                text.text = subway
                selectedSubwaysContainer.addView(text)
            }
        }
    }

    /**
     * Maps the age state onto three controls. adults=false and years=null checks "all" and clears
     * the children age text; adults=false and years=3 unchecks both buttons, marks the children
     * button selected and shows the plural-formatted "3".
     */
    override fun showAgeFilter(adults: Boolean, years: Int?) {
        patientsAdultsCheckableButton.setCheckedSilently(adults, this)
        patientsAllCheckableButton.setCheckedSilently(adults.not() && years == null, this)
        patientsChildrenButton.isSelected = years != null
        // The text is null when no age is set, which pickChildrenAge later reads as empty to
        // decide whether the children button clears the age.
        patientsChildrenAgeView.text = years?.let { resources.getQuantityString(PluralRes.label_filter_experience_equal, it, it) }
    }

    override fun showAppointmentFilter(show: Boolean) {
        consultationsAppointmentCheckableButton.setCheckedSilently(show, this)
    }

    override fun showVideoFilter(show: Boolean) {
        consultationsVideoCheckableButton.setCheckedSilently(show, this)
    }

    override fun showChatFilter(show: Boolean) {
        consultationsChatCheckableButton.setCheckedSilently(show, this)
    }

    /**
     * Each section is hidden by toggling its title, container and divider together; the three
     * consultation buttons are toggled on their own flags.
     */
    override fun showConsultationFilters(
            isVisible: Boolean,
            showChat: Boolean,
            showVideo: Boolean,
            showAppointment: Boolean) {
        val view = getView() ?: return
        view.findViewById<View>(IdResources.ffd_title_consultations).setVisible(isVisible)
        view.findViewById<View>(IdResources.ffd_container_consultations).setVisible(isVisible)
        view.findViewById<View>(IdResources.ffd_divider_consultations).setVisible(isVisible)
        view.findViewById<View>(IdResources.ffd_chbtn_consultations_chat).setVisible(showChat)
        view.findViewById<View>(IdResources.ffd_chbtn_consultations_video).setVisible(showVideo)
        view.findViewById<View>(IdResources.ffd_chbtn_consultations_appointment).setVisible(showAppointment)
    }

    override fun showExperienceFilter(isVisible: Boolean) {
        val view = getView() ?: return
        view.findViewById<View>(IdResources.ffd_title_experience).setVisible(isVisible)
        view.findViewById<View>(IdResources.ffd_container_experience).setVisible(isVisible)
        view.findViewById<View>(IdResources.ffd_divider_experience).setVisible(isVisible)
    }

    /**
     * Although named for subways, this shows or hides the patients title, container and divider.
     */
    override fun setSubwaysVisible(visible: Boolean) {
        val view = getView() ?: return
        view.findViewById<View>(IdResources.ffd_title_patients).setVisible(visible)
        view.findViewById<View>(IdResources.ffd_container_patients).setVisible(visible)
        view.findViewById<View>(IdResources.ffd_divider_patients).setVisible(visible)
    }

    /**
     * Opens the city search with the default insurance program; the chosen city comes back in the
     * cityRequestCode branch of onActivityResult.
     */
    override fun showEmpty() {
        CitySearchActivity.launchForResult(requireActivity(), this, cityRequestCode, InsuranceProgramFilter.Default)
    }

    /**
     * Puts the edited filter under the same key used for the input argument and closes the hosting
     * activity.
     */
    override fun returnFilterResult(filter: DoctorsFilterModel) {
        setResultCode(resultOk(), intentWithExtras("extra::filter" to filter))
        finishActivity()
    }

    /**
     * Shows or hides the subways row and its divider.
     */
    override fun setLoadingVisible(visible: Boolean) {
        subwaysContainer.setVisible(visible)
        subwaysDivider.setVisible(visible)
    }

    /**
     * Passes the current city and selected subway pairs to the subway picker; the selection
     * returns in the subwayRequestCode branch.
     */
    override fun showCityAndSubways(cityId: Long, subwaysIds: List<Pair<Long, String>>) {
        SubwaySearchActivity.start(requireActivity(), this, cityId, subwaysIds, subwayRequestCode)
    }

    /**
     * Starts the nearby-doctors permission flow instead of changing filter values directly.
     */
    override fun resetFilters() {
        requestNearbyDoctors()
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdResources.ffd_container_doctors_nearby -> {
                presenter.doctorSearchFilterDelegate.toggleNearbyDoctors()
            }
            IdResources.ffd_container_city -> {
                presenter.doctorSearchFilterDelegate.onGoToCitySearch()
            }
            IdResources.ffd_container_subways -> {
                presenter.doctorSearchFilterDelegate.onGoToSubwaySearch()
            }
            // Tapping the age text always opens the picker, whereas the children button may clear
            // the age instead.
            IdResources.ffd_tv_patients_children_age -> {
                pickChildrenAge(false)
            }
            IdResources.ffd_btn_patients_children -> {
                pickChildrenAge(true)
            }
            IdResources.ffd_btn_apply_filter -> {
                presenter.doctorSearchFilterDelegate.applyFilter()
            }
            IdResources.ffd_btn_clear_filter -> {
                presenter.doctorSearchFilterDelegate.clearFilter()
            }
        }
    }

    /**
     * With canDeselect true and an age already shown, the age is cleared without opening the
     * dialog. Otherwise the dialog opens preset to the delegate's current age and forwards the
     * pick to setChildrenAge.
     */
    private fun pickChildrenAge(canDeselect: Boolean) {
        if (canDeselect && patientsChildrenAgeView.text.isNotEmpty()) {
            presenter.doctorSearchFilterDelegate.setChildrenAge(null)
            return
        }
        ChildAgePickerDialog().apply {
            setSelectedAge(presenter.doctorSearchFilterDelegate.patientChildrenAge)
            setOnAgeSelected { presenter.doctorSearchFilterDelegate.setChildrenAge(it) }
        }.show(childFragmentManager, null)
    }

    /**
     * The exhaustive when gives exactly one true flag per experience value, so only one of the
     * three buttons ends up checked.
     */
    override fun setExperience(experience: DoctorExperience) {
        val (whatever, fivePlus, tenPlus) = when (experience) {
            DoctorExperience.WHATEVER -> Triple(true, false, false)
            DoctorExperience.FIVE_PLUS -> Triple(false, true, false)
            DoctorExperience.TEN_PLUS -> Triple(false, false, true)
        }
        experienceWhateverCheckableButton.setCheckedSilently(whatever, this)
        experienceFivePlusCheckableButton.setCheckedSilently(fivePlus, this)
        experienceTenPlusCheckableButton.setCheckedSilently(tenPlus, this)
    }

    /**
     * Results that are not OK, or that carry no data, are ignored; the casts assume the pickers
     * put a Triple<Long, String, Int> under "extra::city" and a List<Pair<Long, String>> under
     * "extra::subway".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            cityRequestCode -> {
                if (resultCode == resultOk()) {
                    if (data == null) return
                    presenter.doctorSearchFilterDelegate.setCity(data.getSerializableExtra("extra::city") as Triple<Long, String, Int>)
                }
            }
            subwayRequestCode -> {
                if (resultCode == resultOk()) {
                    if (data == null) return
                    presenter.doctorSearchFilterDelegate.setSubways(data.getSerializableExtra("extra::subway") as List<Pair<Long, String>>)
                }
            }
            else -> {
                // Any other request code goes to the base class.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Forwards checked state to the delegate by button id.
     */
    override fun onButtonChecked(button: CheckableButton, isChecked: Boolean) {
        when (button.id) {
            IdResources.ffd_chbtn_consultations_chat -> {
                presenter.doctorSearchFilterDelegate.setWithChat(isChecked)
            }
            IdResources.ffd_chbtn_consultations_video -> {
                presenter.doctorSearchFilterDelegate.setWithVideo(isChecked)
            }
            IdResources.ffd_chbtn_consultations_appointment -> {
                presenter.doctorSearchFilterDelegate.setWithAppointment(isChecked)
            }
            IdResources.ffd_chbtn_patients_adults -> {
                presenter.doctorSearchFilterDelegate.setWithAdults(isChecked)
            }
            IdResources.ffd_chbtn_patients_all -> {
                // The "all patients" button sends setWithAdults(false) whatever its checked state.
                presenter.doctorSearchFilterDelegate.setWithAdults(false)
            }
            IdResources.ffd_chbtn_experience_whatever -> {
                presenter.doctorSearchFilterDelegate.setExperience(DoctorExperience.WHATEVER)
            }
            IdResources.ffd_chbtn_experience_five_plus -> {
                presenter.doctorSearchFilterDelegate.setExperience(DoctorExperience.FIVE_PLUS)
            }
            IdResources.ffd_chbtn_experience_ten_plus -> {
                presenter.doctorSearchFilterDelegate.setExperience(DoctorExperience.TEN_PLUS)
            }
        }
    }

    /**
     * Both outcomes stop the loading indicator first. A grant turns nearby doctors on; a denial
     * shows the rationale, whose action opens the app settings page when PermissionUtils says so
     * and otherwise asks again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            permissionRequestCode -> {
                if (PermissionUtils.isGranted(permissions, grantResults)) {
                    progressListener.setLoading(false)
                    enableNearbyDoctors()
                } else {
                    progressListener.setLoading(false)
                    showMessage(StringRes.rationale_location_permission, actionLabel = StringRes.ok, action = {
                        if (PermissionUtils.shouldOpenSettings(this, permissions, grantResults)) {
                            requireActivity().startActivity(AppSettingsIntents.create(requireActivity()))
                        } else {
                            requestLocationPermission()
                        }
                    })
                }
            }
            else -> {
                // Any other request code goes to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Only the consultation, patients and experience buttons report through onButtonChecked; the
     * children button, age text, containers and apply or clear buttons report through onClick.
     */
    private fun bindListeners() {
        consultationsChatCheckableButton.setOnCheckedChangeListener(this)
        consultationsVideoCheckableButton.setOnCheckedChangeListener(this)
        consultationsAppointmentCheckableButton.setOnCheckedChangeListener(this)
        patientsAdultsCheckableButton.setOnCheckedChangeListener(this)
        patientsAllCheckableButton.setOnCheckedChangeListener(this)
        experienceWhateverCheckableButton.setOnCheckedChangeListener(this)
        experienceFivePlusCheckableButton.setOnCheckedChangeListener(this)
        experienceTenPlusCheckableButton.setOnCheckedChangeListener(this)
        nearbyDoctorsContainer.setOnClickListener(this)
        cityContainer.setOnClickListener(this)
        subwaysContainer.setOnClickListener(this)
        // Resolves the label while it is still attached, before showSubways clears its container
        allSubwaysLabel
        patientsChildrenAgeView.setOnClickListener(this)
        patientsChildrenButton.setOnClickListener(this)
        applyFilterButton.setOnClickListener(this)
        clearFilterButton.setOnClickListener(this)
    }

    /**
     * If location permission is already held, nearby doctors are enabled at once; otherwise the
     * rationale and request flow starts.
     */
    private fun requestNearbyDoctors() {
        if (PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions())) {
            enableNearbyDoctors()
        } else {
            checkLocationPermission()
        }
    }

    /**
     * Does nothing when the fragment has no activity. When a rationale is due, the request waits
     * for the message action; otherwise the request is made immediately.
     */
    private fun checkLocationPermission() {
        activity ?: return
        val permissions = PermissionUtils.locationPermissions()
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showMessage(StringRes.rationale_location_permission, actionLabel = StringRes.ok, action = {
                requestLocationPermission()
            })
        } else requestLocationPermission()
    }

    /**
     * The answer arrives in onRequestPermissionsResult under permissionRequestCode.
     */
    private fun requestLocationPermission() {
        activity ?: return
        requestPermissions(PermissionUtils.locationPermissions(), permissionRequestCode)
    }

    /**
     * Reached only after the location permission check has passed, either directly or from a
     * granted request.
     */
    private fun enableNearbyDoctors() {
        presenter.doctorSearchFilterDelegate.setNearbyEnabled(true)
    }
}
