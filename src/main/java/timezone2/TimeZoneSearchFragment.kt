/*
 * Lets the user pick a time zone in two ways: by typing a name, or by asking for auto-detection
 * from the device location. Typed text is debounced and sent to the presenter's list delegate.
 * Auto-detection goes through location permission, then a Google location settings check, then
 * location updates. Each location fix becomes a coordinate search on that same delegate, whose
 * results fill the list. A tapped row's server name goes to the select delegate, and when
 * selection finishes the activity closes with RESULT_OK. The GoogleApiPartialClient is built in
 * onCreate, and the fragment's lifecycle callbacks are forwarded to it, so it must exist before
 * any of them run.
 */
package timezone2

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.sessionStore
import app.bootstrap.settingsStore
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.extensions.hideKeyboard
import app.googleapi.FragmentMixin
import app.googleapi.GoogleApiPartialClient
import app.location2.checkLocationSettings
import app.location2.removeLocationUpdates
import app.location2.requestLocationUpdates
import auth.presenter.LogoutAware
import app.ui.RecyclerListFragment
import app.ui.util2.bindDebouncedTextWatcher
import app.ui.utils.hasPermissions
import app.ui.utils.locationPermissions
import app.ui.utils.PermissionUtils.isGranted as onResult
import app.ui.utils.shouldShowRationale
import app.viewfinder.view
import app.widgets.SectionDividerDecoration
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import me.ondoc.patient.R
import me.ondoc.patient.data.models.vm.TimeZoneListViewModel
import me.ondoc.patient.ui.screens.settings.timezone.TimeZoneSearchActivity
import timezone.TimeZoneListView
import timezone.TimeZoneSelectView

class TimeZoneSearchFragment : RecyclerListFragment<TimeZoneListViewModel, String, TimeZoneListAdapter>(),
        TimeZoneListView, TimeZoneSelectView, LogoutAware, TimeZoneCallbacks, View.OnClickListener, FragmentMixin, LocationListener {

    companion object {
        /**
         * Marks this fragment's own location permission request; results with any other code are
         * passed to super.
         */
        private const val LOCATION_PERMISSION_REQUEST = 7117
    }

    private val searchByCoordsButtonDelegate = view<ImageView>(R.id.ftzs_iv_search_by_coords)
    private val searchFieldDelegate = view<AppCompatEditText>(R.id.ftzs_et_name)

    /**
     * Assigned in onCreate; any use before that throws.
     */
    lateinit var googleApiPartial: GoogleApiPartialClient<TimeZoneSearchActivity>

    override lateinit var presenter: TimeZoneSearchPresenter

    override val layoutId: Int = R.layout.fragment_timezone_search
    override val titleRes: Int = R.string.title_screen_timezone_search

    val searchByCoordsButton: ImageView by searchByCoordsButtonDelegate
    val searchField: AppCompatEditText by searchFieldDelegate

    private val locationRequestLazy = lazy {
        LocationRequest().apply {
            // balanced power accuracy
            priority = 102
        }
    }

    /**
     * Wraps the same request, so the settings check tests exactly the accuracy that the later
     * location updates ask for.
     */
    private val locationRequestBuilderLazy = lazy {
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    }

    private val locationRequest: LocationRequest by locationRequestLazy
    private val locationRequestBuilder: LocationSettingsRequest.Builder by locationRequestBuilderLazy

    /**
     * Empty-state layout; onViewCreated fills its text1 label and icon.
     */
    override val layoutResId: Int get() = R.layout.empty_view_with_image

    /**
     * The list shows the search delegate's results, whether from a name search or a coordinate
     * search.
     */
    override val dataSource get() = presenter.timeZoneSearchDelegate

    override fun onNavigateBack() = googleApiPartial.reconnect()

    /**
     * Hide the keyboard before finishing so it doesn't stay open over the next screen. RESULT_OK
     * tells the settings screen (request 1234) to load the chosen zone.
     */
    override fun onSelectionFinished() {
        hideKeyboard()
        setResultCode(resultOk())
        finishActivity()
    }

    /**
     * Starts the permission, settings and update chain that ends in onLocationChanged.
     */
    override fun onAutoDetectEnabled() = requestLocationAccess()

    /**
     * Progress is toggled even when an error is also reported.
     */
    override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
        loadingView.setInProgress(isInProgress)
        if (error != null) {
            showError(error = error)
        }
    }

    override fun initPresenter() {
        presenter = TimeZoneSearchPresenter(settingsStore, sessionStore)
    }

    override fun createAdapter(): TimeZoneListAdapter {
        return TimeZoneListAdapter(requireContext(), this)
    }

    /**
     * Receives the server name of a tapped row and passes it to the select delegate.
     */
    override fun onSelected(model: String) {
        presenter.timeZoneUpdateByUserDelegate.searchByName(model)
    }

    /**
     * When permission was already granted, location updates start right away, so a coordinate
     * search can run without the button being pressed.
     */
    override fun onAttachFragment() {
        // The explicit qualifier picks FragmentMixin's implementation among the several
        // supertypes.
        super<FragmentMixin>.onAttachFragment()
        if (hasPermissions(*locationPermissions())) {
            googleApiPartial.requestLocationUpdates(locationRequest, this)
        }
    }

    /**
     * Removing the listener before adding it again means that a repeated auto-detect replaces the
     * registration instead of adding a second one.
     */
    private fun requestLocationUpdates() {
        googleApiPartial.removeLocationUpdates(this)
        googleApiPartial.requestLocationUpdates(locationRequest, this)
    }

    override fun onClick(view: View) {
        // Only the search-by-coordinates button registers this fragment as its click listener.
        when (view.id) {
            R.id.ftzs_iv_search_by_coords -> {
                presenter.timeZoneSearchDelegate.enableAutoDetect()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws a ClassCastException if this fragment is hosted by any activity other than
        // TimeZoneSearchActivity.
        val fragmentActivity = activity as TimeZoneSearchActivity
        googleApiPartial = GoogleApiPartialClient(fragmentActivity, this, LocationServices.API)
        googleApiPartial.onCreate(savedInstanceState)
    }

    /**
     * The client is torn down before the view is released by super.
     */
    override fun onDestroyView() {
        googleApiPartial.destroy()
        super.onDestroyView()
    }

    /**
     * Every fix triggers a new coordinate search, so repeated updates repeat the search.
     */
    override fun onLocationChanged(location: Location) {
        presenter.timeZoneSearchDelegate.searchByCoords(location.latitude, location.longitude)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST -> {
                val hasPermission = onResult(permissions, grantResults)
                if (hasPermission) {
                    // Progress is cleared on both outcomes before the next step.
                    showLoadingProgress(false, null)
                    checkLocationSettings()
                } else {
                    showLoadingProgress(false, null)
                    // A denial shows the rationale again, and its OK action asks once more; this
                    // repeats until permission is granted or the message is ignored.
                    showActionMessage(R.string.rationale_location_permission, actionRes = R.string.ok) {
                        requestLocationPermission()
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super so the client's state goes into the same bundle.
        googleApiPartial.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        googleApiPartial.start()
    }

    override fun onStop() {
        // The client stops before super.onStop, mirroring onStart, where it starts after
        // super.onStart.
        googleApiPartial.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is disabled; the list changes only through typing or location.
        refreshLayout?.setCanRefresh(false)
        view.findViewById<TextView>(android.R.id.text1).setText(R.string.empty_time_zone)
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(R.drawable.ic_empty_events)
        searchByCoordsButton.setOnClickListener(this)
        observeSearchText()
    }

    private fun observeSearchText() {
        // The filter runs on the raw text and the trim only afterwards. So "" passes and clears
        // the search, "a" is dropped, "ab" is sent, and "a " passes the length check but is sent
        // as "a".
        searchField.bindDebouncedTextWatcher(viewLifecycleOwner.lifecycleScope, {
            presenter.timeZoneSearchDelegate.selectTimeZone(it.trim())
        }, filterCondition = {
            it.isEmpty() || it.length >= 2
        })
    }

    private fun requestLocationPermission() {
        // Skips the request when the fragment has no activity, for example after it has been
        // detached.
        if (activity == null) {
            return
        }
        requestPermissions(locationPermissions(), LOCATION_PERMISSION_REQUEST)
    }

    private fun showLocationPermissionRationale() {
        if (activity == null) {
            return
        }
        // With a rationale due, the message comes first and its OK action requests permission.
        // Otherwise the system dialog is requested directly.
        if (shouldShowRationale(*locationPermissions())) {
            showActionMessage(R.string.rationale_location_permission, actionRes = R.string.ok) {
                requestLocationPermission()
            }
        } else {
            requestLocationPermission()
        }
    }

    private fun requestLocationAccess() {
        when {
            // With permission, the chain continues to the settings check. Without it, null
            // coordinates are sent first and then the user is asked for permission.
            hasPermissions(*locationPermissions()) -> checkLocationSettings()
            else -> {
                presenter.timeZoneSearchDelegate.searchByCoords(null, null)
                showLocationPermissionRationale()
            }
        }
    }

    /**
     * Only three status codes are handled; any other code from the check does nothing.
     */
    private fun checkLocationSettings() {
        googleApiPartial.checkLocationSettings(locationRequestBuilder.build()) {
            when (it.status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    requestLocationUpdates()
                }
                // Instead of resolving in place, the OK action opens the system location settings
                // screen. Auto-detection is not restarted from here afterwards.
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    presenter.timeZoneSearchDelegate.searchByCoords(null, null)
                    showActionMessage(R.string.rationale_gps_is_off, actionRes = R.string.ok) {
                        context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    presenter.timeZoneSearchDelegate.searchByCoords(null, null)
                    showError(R.string.error_cant_get_location)
                }
            }
        }
    }

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        // One section divider decoration with the default margin.
        return listOf<RecyclerView.ItemDecoration>(
                SectionDividerDecoration(requireActivity(), R.dimen.margin_default, false))
    }
}
