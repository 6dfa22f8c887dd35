/*
 * Runs a place-picking screen that turns typed queries into Google Places autocomplete predictions
 * and feeds the results back into the presenter's place search delegate. Tapping the current-place
 * row gets location permission, then asks the embedded map fragment for the last known location.
 * Places from the map come back through showPlaceLocation or onPlaceSelected, which fill the query
 * box, rerun the search and store the location in the delegate. Starting arguments either preset a
 * location or prefill a text search. The apply menu action reads the stored place, logs it,
 * returns it in the result intent and finishes the activity.
 */
package places.search

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DependencyAccess
import app.extensions.finishActivity
import app.extensions.hideKeyboard
import app.extensions.resultOk
import app.extensions.setResultCode
import app.koin2.getKoinScope
import app.menu.MenuRes
import app.mvp.Loadable
import kotlinx.coroutines.cancel
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.search2.SelectableSearchFragment
import app.strings.StringRes
import app.ui.ext.applyDefaultStyle
import app.ui.ext.setVisible
import app.ui.utils.PermissionUtils
import app.viewfinder.fragmentView
import app.widgets.SectionDividerDecoration
import app.widgets.SelectionMode
import auth.presenter.LogoutAware
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.Places
import events.updates.EventUpdate
import me.ondoc.data.models.local.PlaceLocationModel
import me.ondoc.data.models.local.PlacePredictionModel
import me.ondoc.patient.ui.screens.events.places.BaseSearchMapFragment
import placesearch.PlaceSearchView
import screen.events.ScreenEventListener
import app.search.filter.SearchQueryPresenter

class PlacesSearchFragment : SelectableSearchFragment<PlacePredictionModel, PlacePredictionModel, PlacePredictionAdapter>(), PlaceSearchView, LogoutAware, PlacePredictionCallbacks, PlaceLocationListener, View.OnClickListener {

    override lateinit var presenter: PlacesSearchPresenter

    /**
     * Created in onCreate and used by searchPlaces and fetchPlaceDetails; while it is null, both
     * calls do nothing.
     */
    private var geoDataClient: GeoDataClient? = null
    private var enabled: Boolean = false

    /**
     * Looked up by id among the child fragments on first use; the cast throws if that id does not
     * hold a BaseSearchMapFragment.
     */
    private val mapFragment by lazy { childFragmentManager.findFragmentById(ResourceIds.fcp_map_view) as BaseSearchMapFragment }

    /**
     * Resolved from the Koin scope only when the apply action first logs an event.
     */
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<ScreenEventListener>() }

    private val mapContainer by fragmentView<ConstraintLayout>(ResourceIds.fps_container_map)
    private val currentPlaceContainer by fragmentView<LinearLayout>(ResourceIds.icp_container)
    private val stubTextView by fragmentView<TextView>(android.R.id.text1)

    private val placesSearchHintRes = StringRes.places_search_hint

    override val searchListener: SearchQueryPresenter<PlacePredictionModel, *>
        get() = presenter.placesSearchDelegate

    /**
     * Uses the same object as searchListener, so the presenter's place search delegate serves both
     * as query receiver and as list data source.
     */
    override val dataSource: Loadable<PlacePredictionModel, *>
        get() = searchListener

    override val queryHintResId: Int
        get() = placesSearchHintRes

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> = listOf(SectionDividerDecoration(requireActivity()))

    override fun createAdapter(selectionMode: SelectionMode): PlacePredictionAdapter = PlacePredictionAdapter(requireContext(), selectionMode, this)

    override val layoutId: Int get() = LayoutIds.fragment_places_search

    override fun initPresenter() {
        presenter = PlacesSearchPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun canSelectMultiple(): Boolean {
        return enabled
    }

    fun onEmptySearch() {}

    /**
     * Picking a prediction only starts a details lookup by place id; the delegate gets the result
     * later through onPlaceLoaded.
     */
    override fun onSelected(model: PlacePredictionModel) {
        fetchPlaceDetails(model.placeId)
    }

    /**
     * With permission already granted, the location request goes out at once; otherwise the
     * rationale or system permission flow runs and onRequestPermissionsResult continues it.
     */
    private fun onCurrentPlaceClick() {
        val permissions = PermissionUtils.locationPermissions()
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            runAfterPermission {
                loadCurrentPlace()
            }
        } else {
            checkLocationPermission()
        }
    }

    private fun loadCurrentPlace() {
        mapFragment.requestLastLocation()
    }

    private fun readArguments() {
        // getDouble returns 0.0 for a missing key, and each value is null only when there are no
        // arguments at all.
        val latitude = arguments?.getDouble("extra::place_location_latitude")
        val longitude = arguments?.getDouble("extra::place_location_longitude")
        val address = arguments?.getString("extra::place_location_address")

        // A preset location needs both coordinates non-zero and an address, so latitude 0.0 with
        // address "Main St" falls through to the text search branch below.
        if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0 && address != null) {
            presenter.placesSearchDelegate.setPlaceLocation(PlaceLocationModel(latitude, longitude, address))
        } else if (!address.isNullOrEmpty()) {
            setSearchText(address)
            presenter.placesSearchDelegate.onSearch(address)
        }
    }

    private fun setupViews() {
        refreshLayout?.setCanRefresh(false)

        currentPlaceContainer.setOnClickListener(this)
        stubTextView.setText(StringRes.stub_find_place)

        // Focus is requested after a 256 ms delay, and only when no place location was preset from
        // the arguments.
        if (!presenter.placesSearchDelegate.hasPlaceLocation()) queryView.postDelayed({
            queryView.requestFocus()
            queryView.applyDefaultStyle()
        }, 256)
    }

    /**
     * Runs the given action, then hides the keyboard and shows the map container.
     */
    private fun runAfterPermission(func: () -> Unit) {
        func.invoke()
        hideKeyboard()
        setMapVisible(true)
    }

    private fun requestLocationPermission() {
        if (activity == null) return

        // Request code 7 is the value onRequestPermissionsResult matches to handle this result.
        requestPermissions(PermissionUtils.locationPermissions(), 7)
    }

    private fun checkLocationPermission() {
        if (activity == null) return

        val permission = PermissionUtils.locationPermissions()
        // When a rationale should be shown, the system request is made only after the user taps OK
        // on the message.
        if (PermissionUtils.shouldShowRationale(this, *permission)) {
            showMessage(StringRes.rationale_location_permission, actionLabel = StringRes.ok, action = { requestLocationPermission() })
        } else {
            requestLocationPermission()
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        setupViews()
    }

    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.icp_container -> onCurrentPlaceClick()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // If the user denies, the same rationale message is shown again, and its OK action
            // repeats the request.
            7 -> {
                if (PermissionUtils.isAllGranted(permissions, grantResults)) {
                    // enable the my location layer if the permission has been granted.
                    mapFragment.enableMyLocation()
                    runAfterPermission {
                        loadCurrentPlace()
                    }
                } else {
                    showMessage(StringRes.rationale_location_permission, actionLabel = StringRes.ok, action = { requestLocationPermission() })
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun setMapVisible(visible: Boolean) {
        mapContainer.setVisible(visible)
    }

    /**
     * Stops the running query observation before the text is set and starts it again afterwards.
     */
    fun setSearchText(address: String) {
        searchJob?.cancel()
        queryView.setText(address)
        observeQuery()
    }

    /**
     * The map listener is registered in onStart and cleared in onDestroyView, so the map stops
     * calling back once the view is gone.
     */
    override fun onStart() {
        super.onStart()
        mapFragment.setPlaceReceiveListener(this)
    }

    override fun onDestroyView() {
        mapFragment.setPlaceReceiveListener(null)
        super.onDestroyView()
    }

    /**
     * Unlike onPlaceSelected, this also moves the map camera to the place, shows the map and hides
     * the keyboard.
     */
    override fun showPlaceLocation(placeLocationModel: PlaceLocationModel) {
        runAfterPermission {
            setSearchText(placeLocationModel.address)
            presenter.placesSearchDelegate.search(placeLocationModel.address)
            mapFragment.moveCameraToPlace(placeLocationModel)
            presenter.placesSearchDelegate.setPlaceLocation(placeLocationModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment has no host activity when it is created.
        geoDataClient = Places.getGeoDataClient(hostActivity!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.action_apply -> {
                // The first two components of the place state go to the event as its second and
                // third values, and a null third component is sent as an empty string.
                val place = presenter.placesSearchDelegate.getPlaceState()
                analytics.onEvent(EventUpdate.EventLocationUpdated(place.third ?: "", place.first, place.second))
                // The whole place state goes back to the caller under the "extra::place" key.
                setResultCode(resultOk(), Intent().apply { putExtra("extra::place", place) })
                finishActivity()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPlaceSelected(placeLocationModel: PlaceLocationModel) {
        setSearchText(placeLocationModel.address)
        presenter.placesSearchDelegate.search(placeLocationModel.address)
        presenter.placesSearchDelegate.setPlaceLocation(placeLocationModel)
    }

    /**
     * Only successful prediction tasks reach the delegate; a failed task is dropped without any
     * message.
     */
    override fun searchPlaces(query: String, bounds: LatLngBounds, autocompleteFilter: AutocompleteFilter?) {
        geoDataClient?.getAutocompletePredictions(query, bounds, autocompleteFilter)?.addOnCompleteListener { task ->
            if (task.isSuccessful) presenter.placesSearchDelegate.onPredictionsLoaded(task.result)
        }
    }

    /**
     * As with predictions, only a successful lookup passes the loaded place to the delegate.
     */
    fun fetchPlaceDetails(placeId: String) {
        geoDataClient?.getPlaceById(placeId)?.addOnCompleteListener { task ->
            if (task.isSuccessful) presenter.placesSearchDelegate.onPlaceLoaded(task.result)
        }
    }

    companion object
}
