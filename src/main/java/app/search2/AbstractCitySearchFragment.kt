/*
 * Lets the user set the city for a search in one of two ways: by opening a separate city search
 * screen, or by taking a single location fix from the device. The location path runs from the
 * button through a permission check, an optional rationale, the permission request and a settings
 * check, then starts updates; the first fix stops them and hands the coordinates to the presenter.
 * Both paths end in presenter.onSearchCityChanged with the current trimmed query. The Google API
 * client is created in onCreate, and the lifecycle callbacks forward to it, so every later
 * callback relies on that order.
 */
package app.search2

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import app.city2.CityPicker
import app.city2.CityView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import app.extensions.resultOk
import app.search.filter.CityPickerView
import app.search.filter.CitySearchListener
import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient
import app.googleapi.SearchCallback
import app.location2.checkLocationSettings
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.emptyCityTriple
import me.ondoc.data.models.toTriple
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity
import app.mvp.InsuranceProgramFilter
import app.ui.utils.PermissionUtils
import resources.IdResources
import resources.LayoutResources
import strings.StringRes
import app.ui.ext.getTrimmedText
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import app.widgets.SelectableAdapter
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Base fragment for city selection
 */
abstract class AbstractCitySearchFragment<Act, PresenterView, Presenter, Item, Model, Adapter> : SelectableSearchFragment<Item, Model, Adapter>(),
    CityPickerView<Item>, CityView, View.OnClickListener, FragmentMixin,
    LocationListener
        where Act : FragmentActivity, Act : SearchCallback,
              PresenterView : CityPickerView<Item>, PresenterView : CityView,
              Presenter : CitySearchListener<Item, PresenterView>, Presenter : CityPicker<PresenterView>,
              Adapter : SelectableAdapter<Item, Model> {

    // The presenter must be both a CitySearchListener and a CityPicker: it receives city changes
    // and coordinate lookups, and its view contract is met by this fragment.
    abstract override val presenter: Presenter

    // Starts false, so multiple selection stays off until a subclass enables city search.
    protected var citySearchEnabled = false
    override fun canSelectMultiple(): Boolean = citySearchEnabled

    override val logEnabled = true

    override val layoutId: Int get() = LayoutResources.fragment_search_with_city

    // Clearing the key listener and movement method makes the city field read-only, so a tap
    // reaches onClick, which asks the presenter to open city search instead of showing a keyboard.
    fun initViews() {
        cityInput.keyListener = null
        cityInput.movementMethod = null
        cityInput.setOnClickListener(this)
        locationButton.setOnClickListener(this)
    }

    // These codes tell this fragment's own results apart in onActivityResult and
    // onRequestPermissionsResult; any other code goes to super.
    private val cityRequestCode = 3456
    private val locationRequestCode = 7

    val cityInput: EditText by fragmentView(IdResources.search_et_city)
    private val locationButton: ImageButton by fragmentView(IdResources.search_btn_location)
    val searchContainer: View by fragmentView(IdResources.search_container_city)

    // Built once on first use, and shared by the settings check and the update request; both
    // intervals are 2000 ms, so fixes arrive no more than every two seconds until the first one
    // removes the updates.
    private val locationRequest: LocationRequest by lazy {
        LocationRequest().run {
            setPriority(102)
            setInterval(2000L)
            setFastestInterval(2000L)
            this
        }
    }
    // The builder is kept, and build() is called again on every settings check.
    private val settingsRequest: LocationSettingsRequest.Builder by lazy {
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    }

    // Turns the spinner on before asking for updates; this fragment is the listener, so fixes
    // arrive in onLocationChanged.
    private fun startLocationUpdates() {
        progressListener.setLoading(true)
        googleApiPartial.requestLocationUpdates(locationRequest, this)
    }

    // Does nothing if the fragment is detached; the answer comes back in
    // onRequestPermissionsResult under locationRequestCode.
    private fun requestLocationPermission() {
        if (activity == null) return
        requestPermissions(PermissionUtils.locationPermissions(), locationRequestCode)
    }

    // When a rationale is due, the actual request waits until the user taps OK on the message.
    private fun requestPermissionWithRationale() {
        if (activity == null) return
        if (PermissionUtils.shouldShowRationale(this, *PermissionUtils.locationPermissions())) {
            showMessage(StringRes.rationale_location_permission, actionLabel = StringRes.ok) {
                requestLocationPermission()
            }
        } else {
            requestLocationPermission()
        }
    }

    // If permission is already granted, the rationale and request steps are skipped and the
    // settings check runs directly.
    private fun onLocationButtonClicked() {
        if (PermissionUtils.hasPermissions(this, *PermissionUtils.locationPermissions())) {
            checkLocationSettings()
        } else {
            requestPermissionWithRationale()
        }
    }

    private fun checkLocationSettings() {
        // The spinner is cleared for every non-zero code, so only success keeps it running into
        // startLocationUpdates; codes not listed just stop the spinner.
        googleApiPartial.checkLocationSettings(settingsRequest.build(), handle@{ result ->
            // Status codes: 0 success, 6 resolution required, 8502 settings change unavailable
            if (result.status.statusCode != 0) progressListener.setLoading(false)
            when(result.status.statusCode) {
                0 -> startLocationUpdates()
                6 -> {
                    showMessage(StringRes.rationale_gps_is_off, actionLabel = StringRes.ok) {
                        // The message sends the user to the system location settings rather than
                        // resolving the problem inside the app, so updates start only on a later
                        // button press.
                        context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    return@handle
                }
                8502 -> showMessage(StringRes.error_cant_get_location)
            }
        })
    }

    override fun setCityPickerVisible(isShow: Boolean) {
        searchContainer.setVisible(isShow)
    }

    // The coordinates are not used here; a null city becomes emptyCityTriple, and the query text
    // is passed along so the presenter can rerun the search.
    override fun showCity(city: CityModel?, coords: LatLng) {
        val cityTriple = city?.toTriple() ?: emptyCityTriple
        val key = queryView.getTrimmedText()
        presenter.onSearchCityChanged(cityTriple, key)
    }

    override fun showLoading() {
        progressListener.setLoading(true)
    }

    override fun hideLoading() {
        progressListener.setLoading(false)
    }

    override fun showLocationMessage(messageRes: Int) {
        // Uses the FragmentMixin implementation, picked explicitly among the supertypes; the next
        // two overrides do the same.
        super<FragmentMixin>.showLocationMessage(messageRes)
    }

    override fun showError(error: Throwable) {
        // Clears the spinner first, so a failed lookup does not leave it running.
        progressListener.setLoading(false)
        super.showLoadError(error)
    }

    override fun onLocationHelpRequested() {
        super<FragmentMixin>.onLocationHelpRequested()
    }

    override fun onLocationHelpDismissed() {
        super<FragmentMixin>.onLocationHelpDismissed()
    }

    override fun onCityChanged(city: Pair<Long, String>) {
        // Shows only the name; the id is not kept in this fragment.
        cityInput.setText(city.second)
    }

    override fun onCityCleared() {
        // Opens city search with the default insurance filter; the chosen city comes back in
        // onActivityResult under cityRequestCode.
        CitySearchActivity.launchForResult(requireActivity(), this, cityRequestCode,
                InsuranceProgramFilter.Default)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            cityRequestCode -> if (resultCode == resultOk()) {
                // An OK result must carry a serialized Triple under "extra::city"; a null intent
                // throws at data!!, and a cancelled result is ignored.
                val city: Triple<Long, String, Int> = data!!.getSerializableExtra("extra::city") as Triple<Long, String, Int>
                val key = queryView.getTrimmedText()
                presenter.onSearchCityChanged(city, key)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            IdResources.search_et_city -> presenter.onGoToCitySearch()
            IdResources.search_btn_location -> onLocationButtonClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews runs before super.onViewCreated, so the click listeners are set before the
        // base class does its own setup.
        initViews()
        super.onViewCreated(view, savedInstanceState)
    }

    abstract fun createGoogleApi(): GoogleApiPartialClient<*>

    // Set in onCreate; touching it earlier throws, and onStart, onStop and onSaveInstanceState all
    // rely on it.
    lateinit var googleApiPartial: GoogleApiPartialClient<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleApiPartial = createGoogleApi()
        googleApiPartial.onCreate(savedInstanceState)
    }

    override fun disconnectGoogleApi() {
        googleApiPartial.disconnect()
    }

    // Removing updates on the first fix makes each button press yield exactly one
    // presenter.onGetCity call.
    @Synchronized override fun onLocationChanged(location: Location) {
        googleApiPartial.removeLocationUpdates(this)
        presenter.onGetCity(location.latitude, location.longitude)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        googleApiPartial.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        googleApiPartial.start()
    }

    override fun onStop() {
        // Updates are removed before the client stops, so no fix is delivered after onStop.
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.stop()
        super.onStop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode) {
            // When permission is granted, the spinner comes back on and the settings check runs;
            // when it is denied, the spinner is cleared and the OK action asks again, so the
            // prompt repeats for as long as the user keeps tapping OK.
            locationRequestCode -> if (PermissionUtils.isGranted(permissions, grantResults)) {
                progressListener.setLoading(true)
                checkLocationSettings()
            } else {
                progressListener.setLoading(false)
                showMessage(StringRes.rationale_location_permission, actionLabel = StringRes.ok) {
                    requestLocationPermission()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
