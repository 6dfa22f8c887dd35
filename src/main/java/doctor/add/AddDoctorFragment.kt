/*
 * Screen fragment where the user enters a doctor's first name, surname, optional patronymic, city
 * and specialization, then submits them through the presenter's add-doctor delegate from the apply
 * menu item. The city and specialization fields take no typed input; their values come from search
 * screens started for a result, and the city can also come from a device location fix passed to
 * the presenter's city delegate. The location path runs a permission check, an optional rationale,
 * the permission request, a settings check, and then location updates. Selected ids and names
 * survive recreation through the saved-state bundle, and the Google API client follows the start,
 * stop, destroy-view and save-state callbacks.
 */
package doctor.add

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.bootstrap.DependencyAccess
import app.city2.CityView
import app.location2.checkLocationSettings
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates
import app.mvp.CaptchaView
import app.mvp.InsuranceProgramFilter
import app.resources2.R
import app.ui.BaseFragment
import app.ui.ext.getTrimmedText
import app.ui.utils.PermissionUtils
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import doctor.ui.AddDoctorView
import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.emptySpecialization
import me.ondoc.patient.ui.screens.doctors.editing.AddDoctorActivity
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity
import me.ondoc.patient.ui.screens.search.specializations.SpecializationSearchActivity
import menus.R as MenusR
import strings.R as StringsR

class AddDoctorFragment : BaseFragment(),
    CaptchaView,
    AddDoctorView,
    CityView,
    LogoutAware,
    View.OnClickListener,
    FragmentMixin,
    LocationListener {

    /*region properties*/
    private val nameView by fragmentView<AppCompatEditText>(R.id.fad_et_first_name)
    private val surnameView by fragmentView<AppCompatEditText>(R.id.fad_et_last_name)
    private val patronymicView by fragmentView<AppCompatEditText>(R.id.fad_et_patronymic_name)

    private val cityView by fragmentView<AppCompatEditText>(R.id.fad_et_city)
    private val cityContainer by fragmentView<TextInputLayout>(R.id.fad_container_city)

    private val locationView by fragmentView<ImageView>(R.id.fad_iv_location)

    private val specializationContainer by fragmentView<TextInputLayout>(R.id.fad_container_specialization)
    private val specializationView by fragmentView<AppCompatEditText>(R.id.fad_et_specialization)

    /**
     * Bundle keys for the selected ids and display names, written in onSaveInstanceState and read
     * back in onCreate.
     */
    private val cityStateKey = "DOCTOR_CITY_OUT_STATE"
    private val cityStringStateKey = "DOCTOR_CITY_STRING_OUT_STATE"
    private val specializationStateKey = "DOCTOR_SPECIALIZATION_OUT_STATE"
    private val specializationStringStateKey = "DOCTOR_SPECIALIZATION_STRING_OUT_STATE"

    /**
     * These codes route results in onActivityResult and onRequestPermissionsResult, so they must
     * stay distinct for each result to reach its branch.
     */
    private val cityRequestCode = 6
    private val specializationRequestCode = 8
    private val permissionRequestCode = 7

    override val layoutId: Int = R.layout.fragment_doctor_add
    override val titleRes: Int = StringsR.string.add_doctor

    /**
     * -1 marks no selection and is passed unchanged to the add-doctor call when nothing was
     * picked.
     */
    private var cityId: Long = -1L
    private var specializationId: Long = -1L
    /**
     * Names restored from saved state; setupViews copies them into the fields once the views
     * exist.
     */
    private var cityName: String = ""
    private var specializationName: String = ""

    private lateinit var googleApiPartial: GoogleApiPartialClient<AddDoctorActivity>

    /**
     * Set when location updates start and cleared on a fix or on stop, so onStop only clears
     * progress that this fragment turned on for location.
     */
    private var awaitingLocation = false

    override lateinit var presenter: AddDoctorPresenter
    /**
     * Built once on first use and shared by the settings check and the update request, so both
     * describe the same request.
     */
    private val locationRequestLazy: LocationRequest by lazy {
        LocationRequest().apply {
            // 102: balanced power accuracy
            setPriority(102)
            // Updates could arrive every 2000 ms, but onLocationChanged removes the listener on
            // the first fix.
            setInterval(2000L)
            setFastestInterval(2000L)
        }
    }
    /**
     * The builder is kept, and build() is called again on each settings check.
     */
    private val locationSettingsBuilderLazy: LocationSettingsRequest.Builder by lazy {
        LocationSettingsRequest.Builder().addLocationRequest(locationRequestLazy)
    }
/*endregion*/

    /*region methods*/
    override fun initPresenter() {
        // Both dependencies come from the app-wide access point and go to the presenter, which
        // hands them to each of its delegates.
        val apiClient = DependencyAccess.getSettingsStore()
        val guard = DependencyAccess.getSessionStore()

        presenter = AddDoctorPresenter(apiClient, guard)
    }

    private fun setupViews() {
        locationView.setOnClickListener(this)
        cityContainer.setOnClickListener(this)
        // With no movement method or key listener the field cannot take typed input, so the value
        // comes only from the search screen or location lookup opened through the container's
        // click.
        cityView.movementMethod = null
        cityView.keyListener = null

        specializationContainer.setOnClickListener(this)
        specializationView.movementMethod = null
        specializationView.keyListener = null

        // Only non-empty restored names are written; otherwise the field keeps whatever it already
        // holds.
        if (cityName.isNotEmpty()) {
            cityView.setText(cityName, TextView.BufferType.EDITABLE)
        }
        if (specializationName.isNotEmpty()) {
            specializationView.setText(specializationName, TextView.BufferType.EDITABLE)
        }
    }

    override fun connectGoogleApi() {
        googleApiPartial.connect()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Progress is turned on here, and onStop turns it off only while awaitingLocation is still
        // set.
        loadingView.setInProgress(true)
        awaitingLocation = true
        // The MissingPermission warning is suppressed because this is reached only from the
        // settings check, which runs after permission was found or granted.
        googleApiPartial.requestLocationUpdates(locationRequestLazy, this)
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun requestLocationPermission() {
        // Does nothing once the fragment is no longer attached to an activity.
        activity ?: return

        requestPermissions(PermissionUtils.locationPermissions(), permissionRequestCode)
    }

    /**
     * Entry point of the location flow from the location icon: with permission held it goes
     * straight to the settings check, otherwise to the request path.
     */
    private fun checkLocationPermission() {
        val permissions = PermissionUtils.locationPermissions()

        if (PermissionUtils.hasPermissions(this, *permissions)) {
            checkLocationSettings()
        } else {
            requestLocationPermissionOrExplain()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun requestLocationPermissionOrExplain() {
        activity ?: return

        val permissions = PermissionUtils.locationPermissions()

        // When a rationale is advised, the request waits for the message's OK action; otherwise
        // permissions are requested at once.
        if (PermissionUtils.shouldShowRationale(this, *permissions)) {
            showActionMessage(StringsR.string.rationale_location_permission, actionRes = StringsR.string.ok,
                    action = { requestLocationPermission() })
        } else {
            requestLocationPermission()
        }
    }

    private fun checkLocationSettings() {
        // SUCCESS starts updates, RESOLUTION_REQUIRED offers to open the system location settings
        // screen, and SETTINGS_CHANGE_UNAVAILABLE reports that location cannot be obtained; any
        // other status code gets no reaction.
        googleApiPartial.checkLocationSettings(locationSettingsBuilderLazy.build()) { result ->
            when (result.status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> { startLocationUpdates() }
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    showActionMessage(StringsR.string.rationale_gps_is_off, actionRes = StringsR.string.ok) {
                        // If the fragment has detached before the action is tapped, context is
                        // null and nothing opens.
                        context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    showMessage(StringsR.string.error_cant_get_location)
                }
            }
        }
    }

    /**
     * A null city resets the id to -1 and empties the field, keeping id and text consistent.
     */
    override fun showCity(city: CityModel?, coords: LatLng) {
        cityId = city?.id ?: -1L
        cityView.setText(city?.name ?: "")
    }

    override fun onAddDoctorProgress(isInProgress: Boolean, error: Throwable?) {
        loadingView.setInProgress(isInProgress)
        if (error != null) {
            showMessage(error = error)
        }
    }

    override fun showLoading() {
        loadingView.setInProgress(true)
    }

    override fun hideLoading() {
        loadingView.setInProgress(false)
    }

    /**
     * Progress is hidden before reporting, so the screen is not left busy after a failure.
     */
    override fun showError(error: Throwable) {
        loadingView.setInProgress(false)
        super.showErrorMessage(error)
    }

    fun submitDoctor() {
        // Names are sent trimmed and a blank patronymic becomes null; for example, three spaces
        // trim to empty and are sent as null. An unset city or specialization goes out as -1.
        val patronymicName = if (getTrimmedText(patronymicView).isEmpty()) null else getTrimmedText(patronymicView)

        presenter.addDoctorDelegate.addDoctor(getTrimmedText(nameView), getTrimmedText(surnameView),
                patronymicName, cityId, specializationId)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Both outcomes clear progress; on denial the rationale is shown again and its OK action
        // repeats the request.
        if (requestCode == permissionRequestCode) {
            if (PermissionUtils.arePermissionsGranted(permissions, grantResults)) {
                // Permission was granted
                loadingView.setInProgress(false)
                checkLocationSettings()
            } else {
                // Permission denied
                loadingView.setInProgress(false)
                showActionMessage(StringsR.string.rationale_location_permission, actionRes = StringsR.string.ok,
                        action = { requestLocationPermission() })
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun showDoctor(doctor: Pair<Long?, Triple<String?, String?, String?>>,
                            address: Triple<Double?, Double?, String?>,
                            specializations: List<Pair<Long, String>>,
                            avatarUrl: String) {
        // Returns the created doctor, place, specializations and avatar URL to the caller as an OK
        // result, then closes the host activity.
        setResultCode(resultOk,
                intentWithExtras("extra::doctor_id" to doctor, "extra::place" to address,
                        "extra::specialization" to specializations, "extra::image_uri" to avatarUrl))
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The host is cast to AddDoctorActivity, so attaching this fragment to another activity
        // throws ClassCastException; create receives the same bundle that saveState writes to.
        googleApiPartial = GoogleApiPartialClient(activity as AddDoctorActivity, this, LocationServices.API)
                .apply { create(savedInstanceState) }

        // Missing keys fall back to -1 and empty strings, the same values a fresh screen starts
        // with.
        savedInstanceState?.run {
            cityId = getLong(cityStateKey, -1L)
            specializationId = getLong(specializationStateKey, -1L)
            cityName = getString(cityStringStateKey, "")
            specializationName = getString(specializationStringStateKey, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the restore in onCreate, so restored names are already available.
        setupViews()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == cityRequestCode) {
            if (resultCode == resultOk) {
                // An OK result is assumed to carry the extra, and a null Intent throws here; the
                // first item is the id and the second the name.
                val city = data!!.getSerializableExtra("extra::city") as Triple<Long, String, Int>

                // An id of -1 leaves the earlier city choice untouched.
                if (city.first != -1L) {
                    cityId = city.first
                    cityView.setText(city.second, TextView.BufferType.EDITABLE)
                }
            }
        } else if (requestCode == specializationRequestCode) {
            if (resultCode == resultOk) {
                val specialization = data!!.getSerializableExtra("extra::specialization")
                        as Triple<Long, String, List<String>>

                // Choosing the empty specialization resets the field to the placeholder text and
                // the id to -1, unlike the city branch, which ignores an empty choice.
                if (specialization != emptySpecialization) {
                    specializationView.setText(specialization.second, TextView.BufferType.EDITABLE)
                    specializationId = specialization.first

                } else {
                    specializationView.setText(StringsR.string.specialization)
                    specializationId = -1L
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(MenusR.menu.apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the apply item is handled here; any other item reports the base class's result.
        var handled = true

        when(item.itemId) {
            R.id.action_apply -> { submitDoctor() }
            else -> { handled = super.onOptionsItemSelected(item) }
        }

        return handled
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fad_iv_location -> { checkLocationPermission() }
            // Opens city search with the default insurance filter; the choice comes back under
            // cityRequestCode.
            R.id.fad_container_city -> CitySearchActivity.launchForResult(requireActivity(), this, cityRequestCode,
                    InsuranceProgramFilter.Default, false)
            R.id.fad_container_specialization -> SpecializationSearchActivity.start(requireActivity(), this,
                    specializationRequestCode)
        }
    }

    override fun onStart() {
        super.onStart()

        googleApiPartial.start()
    }

    override fun onStop() {
        // Updates are removed on every stop, so a pending lookup is dropped.
        googleApiPartial.removeLocationUpdates(this)
        if (awaitingLocation) {
            awaitingLocation = false
            loadingView.setInProgress(false)
        }
        googleApiPartial.stop()

        super.onStop()
    }

    override fun onDestroyView() {
        // Releases the Google API client before the base class tears down the view.
        googleApiPartial.destroy()

        super.onDestroyView()
    }

    /**
     * Synchronized so overlapping callbacks run one at a time; updates are removed first so later
     * fixes start no further lookups.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        googleApiPartial.removeLocationUpdates(this)
        awaitingLocation = false

        presenter.getCityDelegate.onGetCity(location.latitude, location.longitude)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putLong(cityStateKey, cityId)
        outState.putLong(specializationStateKey, specializationId)
        // City text is saved trimmed, while specialization text is saved as shown, including the
        // placeholder after a reset.
        outState.putString(cityStringStateKey, getTrimmedText(cityView))
        outState.putString(specializationStringStateKey, specializationView.text.toString())

        // The client's own state goes into the same bundle that create reads in onCreate.
        googleApiPartial.saveState(outState)
    }
    /*endregion*/
}
