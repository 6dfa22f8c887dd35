/*
 * Google map fragment that shows clinic locations as markers and serves as a ClinicsMapView. Map
 * readiness and clinic data can arrive in either order: showClinicsOnMap stores the list and
 * focus, onMapReady stores the map, and whichever comes second calls placeMarkers. placeMarkers
 * clears the map, adds a marker for each clinic with usable coordinates, opens the first clinic's
 * info window and moves the camera. The readOnly flag switches between two interaction modes for
 * gestures, click callbacks and camera zoom.
 */
package me.ondoc.patient.ui.screens.clinics.maps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import clinics.search.results.ClinicsMapView
import clinics.search.results.MapFocusOn
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import app.res.DrawableIds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import ui.clinics.map.ClinicInfoWindowAdapter
import kotlin.math.pow
import app.location2.LocationDefaults
import app.logging.Loggable
import app.logging.Logger2
import app.ui.util2.drawableToBitmapDescriptor
import me.ondoc.data.models.LocationModel
import me.ondoc.data.models.getCoords
import me.ondoc.patient.data.models.vm.ClinicLocationViewModel
import strings.StringRes
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.ext.setVisible as setVisibleOrGone

open class BaseClinicsMapFragment :
    SupportMapFragment(),
    Loggable,
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnInfoWindowCloseListener,
    ClinicsMapView {

    /**
     * Passed to ClinicInfoWindowAdapter; subclasses may override it.
     */
    open val clusteringEnabled: Boolean = false
    /**
     * When true, gestures and zoom controls are enabled, click callbacks are ignored and taps on
     * an info window open an external map app. When false, taps go to clickListener.
     */
    open val readOnly: Boolean = false
    /**
     * Desired visibility, which may be set before the view exists; onViewCreated applies it.
     */
    open var mapVisible: Boolean = false

    var map: GoogleMap? = null
        private set
    /**
     * Kept so that markers can be placed once the map becomes ready; pendingFocus is the focus
     * given with the latest list.
     */
    private var clinics: List<ClinicLocationViewModel>? = null
    private var pendingFocus: MapFocusOn? = null
    override val logEnabled: Boolean = true

    private var selectedClinicId: Long = -1L
    /**
     * Marker whose info window is shown again on map clicks and after a window closes, which keeps
     * a window open in non-readOnly mode.
     */
    private var selectedMarker: Marker? = null

    private var clickListener: (() -> Unit)? = null

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        configureMap(map)
        if (clinics != null) {
            placeMarkers(pendingFocus)
        } else if (logEnabled) {
            Logger2.d(loggerTag, "Map is ready, but clinics are not")
        }
    }

    open fun configureMap(map: GoogleMap) {
        with(map.uiSettings) {
            setAllGesturesEnabled(readOnly)
            isCompassEnabled = readOnly
            isIndoorLevelPickerEnabled = readOnly
            isMapToolbarEnabled = false
            isZoomControlsEnabled = readOnly
        }
        map.setOnInfoWindowClickListener(this)
        map.setOnInfoWindowCloseListener(this)
        map.setOnMapClickListener(this)
        map.setOnMarkerClickListener(this)
    }

    override fun onMapClick(coords: LatLng) {
        if (readOnly) return
        selectedMarker?.showInfoWindow()
        clickListener?.invoke()
    }


    /**
     * Returning true consumes the click, so the map's default marker handling is skipped; in
     * readOnly mode, returning false leaves that default in place.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (readOnly) return false
        marker.showInfoWindow()
        selectedMarker = marker
        clickListener?.invoke()
        return true
    }

    override fun onInfoWindowClick(marker: Marker) {
        if (!readOnly) {
            clickListener?.invoke()
            return
        }

        // Uses the marker position as both centre and query: 55.75,37.61 gives
        // geo:55.75,37.61?q=55.75,37.61.
        val position = marker.position
        val latitude = position.latitude
        val longitude = position.longitude
        val url = "geo:$latitude,$longitude?q=$latitude,$longitude"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val chooser = Intent.createChooser(intent, activity?.getString(StringRes.title_dialog_open_with))
        // The chooser opens only if some app can handle the plain VIEW intent; otherwise the tap
        // does nothing.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(chooser)
        }
    }

    override fun onInfoWindowClose(marker: Marker) {
        if (readOnly) return
        selectedMarker = marker
        marker.showInfoWindow()
    }

    /**
     * In readOnly mode the listener is never stored, so the click callbacks stay silent.
     */
    override fun setOnClickListener(clickListener: (() -> Unit)?) {
        if (readOnly) return
        this.clickListener = clickListener
    }

    open fun createInfoWindowAdapter(): GoogleMap.InfoWindowAdapter = ClinicInfoWindowAdapter(requireActivity(), clusteringEnabled)

    /**
     * In readOnly mode the camera centres exactly on the coordinates, at zoom 11 for several
     * clinics and 14 for one; otherwise zoom is fixed at 13.
     */
    fun moveCamera(map: GoogleMap, cameraCoords: LatLng, isManyClinicsShown: Boolean) {
        if (readOnly) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraCoords, if (isManyClinicsShown) 11f else 14f))
        } else {
            // Shift the camera north of the given coordinates
            val mapVH = 50.0
            // 50 / 2^13 = 50 / 8192 ≈ 0.0061 degrees, so latitude 55.0 becomes about 55.0061.
            val latitude = cameraCoords.latitude + mapVH / 2.0.pow(13.0)
            val longitude = cameraCoords.longitude
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 13f))
        }
    }

    fun placeMarkers(mapFocusOn: MapFocusOn?) {
        // A missing map aborts before clearing; a null clinic list still wipes the old markers,
        // because the clear comes first.
        val map = map ?: return
        map.clear()
        val clinics = clinics ?: return

        if (logEnabled) {
            Logger2.d(loggerTag, "Placing ${clinics.size} markers")
        }

        map.setInfoWindowAdapter(createInfoWindowAdapter())
        val mapFocusByClinicCoordinates =
            if (mapFocusOn == null) true else false
        clinics.forEachIndexed { index, clinic ->
            val coords = clinic.location?.getCoords()
            // Clinics with no coordinates, or sitting at the default LatLng, get no marker.
            if (coords != null && coords != LocationDefaults.defaultLatLng) {
                val marker = map.addMarker(
                    MarkerOptions()
                        .position(coords)
                        .icon(
                            requireContext().drawableToBitmapDescriptor(DrawableIds.ic_marker_clinic)
                        ).anchor(0.5f, 1f).draggable(false)
                )
                // Lets code that receives a Marker get its clinic back.
                marker?.tag = clinic
                // Only index 0 opens its window; if the first clinic had no usable coordinates, no
                // window opens and selectedMarker keeps its previous value.
                if (index == 0) {
                    if (logEnabled) {
                        Logger2.d(loggerTag, "Adjusting first marker")
                    }
                    marker?.showInfoWindow()
                    selectedMarker = marker
                }
            }
        }

        // An explicit focus wins. Without one, the camera goes to the first clinic's coordinates
        // even if that clinic got no marker, and it stays put if that clinic has no location.
        val cameraCoords = if(!mapFocusByClinicCoordinates){
            mapFocusOn?.let{
                LatLng(it.visibleMapOnLatitude,it.visibleMapOnLongitude)
            } ?: return
        }else{
            clinics.firstOrNull()?.location?.getCoords() ?: return

        }
        // The many-clinics flag counts list entries, not placed markers.
        moveCamera(map, cameraCoords, clinics.size > 1)
    }

    /**
     * Hides the view but keeps the markers and the stored clinics.
     */
    override fun clearMap() {
        mapVisible = false
        view?.setGone()
    }

    /**
     * Reports the fragment's own visibility rather than mapVisible.
     */
    override fun isMapVisible(): Boolean = isVisible

    override fun showClinicsOnMap(clinics: List<ClinicLocationViewModel>, mapFocusOn: MapFocusOn?) {
        this.clinics = clinics
        this.pendingFocus = mapFocusOn
        if (map != null) {
            placeMarkers(mapFocusOn)
        } else if (logEnabled) {
            Logger2.d(loggerTag, "Clinics are ready, but map is not")
        }
    }

    override fun showLocationsOnMap(clinics: List<LocationModel>, mapFocusOn: MapFocusOn?) {
        // Wraps each LocationModel with the ClinicLocationViewModel constructor.
        showClinicsOnMap(clinics.map(::ClinicLocationViewModel), mapFocusOn)
    }

    override fun setMapEnabled(value: Boolean) {
        setVisible(value)
    }

    override fun setVisible(visible: Boolean) {
        mapVisible = visible
        when {
            visible -> view?.setVisible()
            else -> view?.setGone()
        }
    }

    /**
     * Applies any visibility set before the view existed, then requests the map; onMapReady
     * follows asynchronously.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setVisibleOrGone(mapVisible)
        getMapAsync(this)
    }

}
