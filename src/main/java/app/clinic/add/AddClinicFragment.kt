/*
 * Drives a form for adding a clinic: the user types a name, address and optional phone and picks a
 * city, either from a city search screen or from the device's current location. The apply menu
 * item sends the form to the presenter's clinic delegate. When the clinic is created, the hosting
 * activity gets an OK result carrying the clinic and address, and then finishes. The chosen city
 * is kept in selectedCity, which every city path writes and which is saved to and restored from
 * the instance state bundle. googleApiPartial follows the fragment lifecycle: it is created in
 * onCreate, started in onStart, stopped in onStop and destroyed in onDestroyView.
 */
package app.clinic.add

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.city2.CityView
import app.clinic3.ClinicView
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient
import app.intent.intentWithExtras
import app.location2.checkLocationSettings
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates
import app.mvp.CaptchaView
import app.mvp.InsuranceProgramFilter as SearchMode
import app.ui.BaseFragment
import app.ui.ext.trimmedText
import app.ui.utils.hasPermissions
import app.ui.utils.PermissionUtils.isGranted
import app.ui.utils.PermissionUtils.locationPermissions
import app.ui.utils.shouldShowRationale
import app.common.longStringPair
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.toPair
import me.ondoc.patient.R
import me.ondoc.patient.ui.screens.clinics.editing.AddClinicActivity
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity

/**
 * Implements the clinic, city and captcha view interfaces so the presenter's delegates can call
 * back into it, and acts as its own click and location listener.
 */
class AddClinicFragment :
    BaseFragment(),
    CaptchaView,
    ClinicView,
    CityView,
    LogoutAware,
    View.OnClickListener,
    FragmentMixin,
    LocationListener {

    override val layoutResId: Int = R.layout.fragment_clinic_add
    override val titleResId: Int = R.string.add_clinic

    private val nameView: EditText          by fragmentView(R.id.fac_et_name)
    private val cityView: EditText          by fragmentView(R.id.fac_et_city)
    private val cityContainer: TextInputLayout by fragmentView(R.id.fac_container_city)
    private val locationButton: ImageView   by fragmentView(R.id.fac_iv_location)
    private val addressView: EditText       by fragmentView(R.id.fac_et_address)
    private val phoneNumberView: EditText   by fragmentView(R.id.fac_et_phone_number)

    // nullPair() marks that no city is selected
    private var selectedCity = longStringPair
    /**
     * Balanced-power request at a 2-second interval. Only the first fix is used, because
     * onLocationChanged removes updates as soon as one arrives.
     */
    private val locationRequest by lazy {
        LocationRequest().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 2_000
            fastestInterval = 2_000
        }
    }
    /**
     * checkLocationSettings reuses this builder and builds a fresh settings request on each call.
     */
    private val locationRequestBuilder by lazy {
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        }

    override lateinit var presenter: AddClinicPresenter
    lateinit var googleApiPartial: GoogleApiPartialClient<AddClinicActivity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The host must be an AddClinicActivity, or this cast throws ClassCastException.
        googleApiPartial =
            GoogleApiPartialClient(activity as AddClinicActivity, this, LocationServices.API)
        googleApiPartial.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restored before the view exists, so bindViews can put the saved city name back into
            // the field.
            selectedCity = savedInstanceState.getSerializable(STATE_OUT_CITY) as Pair<Long, String>
        }
    }

    override fun initPresenter() {
        presenter = AddClinicPresenter(
            DependencyAccess.patientClinicsApi(),
            DependencyAccess.subscriptionManager()
        )
    }

    fun onRetryConnection() {
        googleApiPartial.connect()
    }

    override fun showLoading() {
        progressListener.onToggled(true)
    }

    override fun hideLoading() {
        progressListener.onToggled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The progress indicator follows isInProgress, and an error is shown to the user in addition.
     */
    override fun onAddClinicProgress(isInProgress: Boolean, error: Throwable?) {
        progressListener.onToggled(isInProgress)
        error?.let { showMessage(error = it) }
    }

    private fun bindViews() {
        locationButton.setOnClickListener(this)
        cityContainer.setOnClickListener(this)
        // With no key listener or movement method, typing cannot change the city field. The city
        // changes only through the search screen or the location lookup.
        cityView.movementMethod = null
        cityView.keyListener = null
        // Compared against longStringPair, the "no city" marker: a real selection shows its name
        // and the marker clears the field.
        cityView.setText(if (selectedCity != longStringPair) selectedCity.second else null)
    }

    /**
     * The coordinates are not used. A null city resets the selection to the marker, so a later
     * submit sends the marker's id.
     */
    override fun showCity(city: CityModel?, coords: LatLng) = if (city == null) {
        selectedCity = longStringPair
        cityView.text = null
    } else {
        selectedCity = city.toPair()
        cityView.setText(city.name)
    }

    /**
     * Name and address are sent trimmed, and the city id is the first element of selectedCity. A
     * phone of "  " trims to "", which is sent as null.
     */
    private fun submitClinic() {
        val phone = phoneNumberView.trimmedText
        presenter.addClinicDelegate.addClinic(
            nameView.trimmedText,
            selectedCity.first,
            addressView.trimmedText,
            if (phoneNumberView.trimmedText.isEmpty()) null else phone
        )
    }

    /**
     * Only the address slot of the place triple is filled; its other two slots are null.
     */
    override fun showClinicCreated(clinic: Pair<Long, String>, address: String?) {
        setResultCode(resultOk, intentWithExtras(
            "extra::clinic_id" to clinic,
            "extra::place" to Triple<String?, LatLng?, String?>(null, null, address)
        ))
        finishActivity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CITY -> {
                if (resultCode == resultOk) {
                    // Reads the search screen's Triple and keeps its id and name; the third
                    // element is ignored.
                    val (cityId, cityName) = data!!.getSerializableExtra(
                        "extra::city"
                    ) as Triple<Long, String, Int>
                    selectedCity = Pair(cityId, cityName)
                    // If the result equals the marker, the field keeps whatever text it had
                    // before.
                    if (selectedCity != longStringPair)
                        cityView.setText(cityName, TextView.BufferType.EDITABLE)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Removes updates before doing the lookup, so each button press leads to a single city lookup
     * from the first fix received.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        googleApiPartial.removeLocationUpdates(this)
        presenter.getCityDelegate.onGetCity(location.latitude, location.longitude)
    }

    // Starts location updates only when the device location settings allow it
    private fun checkLocationSettings() = googleApiPartial.checkLocationSettings(
        locationRequestBuilder.build()
    ) { result ->
        when (result.status.statusCode) {
            // Updates start only when the device settings already satisfy the request.
            LocationSettingsStatusCodes.SUCCESS       -> startLocationUpdates()
            // Offers a shortcut to the system location settings. The user has to tap the location
            // button again afterwards.
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED       -> showMessage(
                messageResId = R.string.rationale_gps_is_off,
                actionLabel = R.string.ok,
                action = {
                    context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            )
            // Any other status code falls through with no message.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> showMessage(
                R.string.error_cant_get_location)
        }
    }

    private fun startLocationUpdates() {
        // Progress is shown while waiting for the first fix.
        progressListener.onToggled(true)
        googleApiPartial.requestLocationUpdates(locationRequest, this)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_apply -> {
            submitClinic()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun showError(error: Throwable) {
        progressListener.onToggled(false)
        showErrorMessage(error)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.apply, menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        googleApiPartial.onSaveInstanceState(outState)
        outState.putSerializable(STATE_OUT_CITY, selectedCity)
    }

    override fun onDestroyView() {
        googleApiPartial.destroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        googleApiPartial.start()
    }

    override fun onStop() {
        // Updates are removed before the client stops, so no request stays active while the
        // fragment is not visible.
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.stop()
        super.onStop()
    }

    override fun onClick(view: View) = when (view.id) {
        R.id.fac_iv_location -> onLocationButtonClicked()
        R.id.fac_container_city -> CitySearchActivity.launchForResult(
                requireActivity(), this, REQUEST_CODE_CITY, SearchMode.Default, false)
        else -> Unit
    }

    private fun onLocationButtonClicked() {
        // If permissions are granted, the flow goes straight to the settings check. Otherwise it
        // goes through the rationale and the permission request, and onRequestPermissionsResult
        // resumes it.
        if (hasPermissions(*locationPermissions()))
            checkLocationSettings()
        else
            showLocationPermissionRationale()
    }

    private fun requestLocationPermissions() {
        if (activity == null) return
        requestPermissions(locationPermissions(), REQUEST_CODE_LOCATION_PERMISSION)
    }

    private fun showLocationPermissionRationale() {
        if (activity == null) return

        // The rationale comes first when the system reports that one should be shown. Its OK
        // action starts the actual permission request.
        if (shouldShowRationale(*locationPermissions())) {
            showMessage(
                messageResId = R.string.rationale_location_permission,
                actionLabel = R.string.ok,
                action = { requestLocationPermissions() }
            )
        } else {
            requestLocationPermissions()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) =
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            // Both branches hide progress. A grant continues to the settings check, and a denial
            // shows the rationale again with another chance to request.
            if (isGranted(permissions, grantResults)) {
                progressListener.onToggled(false)
                checkLocationSettings()
            } else {
                progressListener.onToggled(false)
                showMessage(
                    messageResId = R.string.rationale_location_permission,
                    actionLabel = R.string.ok,
                    action = { requestLocationPermissions() }
                )
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    companion object {
        // These codes tell city-search results apart from permission results. STATE_OUT_CITY is
        // the bundle key used by both save and restore.
        private const val REQUEST_CODE_CITY = 6
        private const val REQUEST_CODE_LOCATION_PERMISSION = 7
        private const val STATE_OUT_CITY = "CITY_OUT_STATE"
    }
}
