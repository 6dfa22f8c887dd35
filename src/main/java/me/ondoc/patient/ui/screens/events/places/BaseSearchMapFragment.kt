/*
 * Turns the map's resting camera position into a street address and hands it to a listener as a
 * PlaceLocationModel. After the view exists the map is requested; onMapReady configures controls,
 * enables the my-location layer only if permission is already granted, and applies any place
 * queued before the map was ready. Each camera idle starts a platform Geocoder lookup on an IO
 * thread, falls back to ReverseGeocoder if that fails, and delivers on the main thread. Only one
 * lookup is held in the shared disposable, so a newer one cancels the older. Location permission
 * uses request code 7, with a snackbar rationale whose action asks again.
 */
package me.ondoc.patient.ui.screens.events.places

import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.View
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import app.intent.BaseActivity
import app.intent.MessageHost
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import app.logging.Loggable
import app.logging.Logger
import me.ondoc.data.models.local.PlaceLocationModel
import places.search.PlaceLocationListener
import places.search.ReverseGeocoder
import resources.R
import app.ui.utils.ErrorMessageResolver
import app.ui.utils.PermissionUtils

/**
 * Subclasses may override configureMapUi to change the map controls and getHostCallback to send
 * toasts and errors somewhere other than the host activity.
 */
@Suppress("MissingPermission")
open class BaseSearchMapFragment : SupportMapFragment(),
    Loggable,
    MessageHost,
    GoogleMap.OnCameraIdleListener,
    OnMapReadyCallback,
    LocationListener {

    companion object {}

    /**
     * Null until onMapReady; until then camera and my-location calls do nothing, except
     * moveCameraToPlace, which queues its place.
     */
    private var map: GoogleMap? = null
    /**
     * The one running address lookup; each new lookup disposes it first, and onDestroy disposes it
     * so no result arrives after the fragment is gone.
     */
    private var disposable: Disposable? = null
    /**
     * A place requested before the map was ready; onMapReady moves the camera there and clears it.
     */
    private var pendingPlace: PlaceLocationModel? = null

    // Cleared by a programmatic camera move so the following idle event does not look up the place again
    private var cameraIdleEnabled: Boolean = true

    /**
     * Created only when requestLastLocation runs with permission granted.
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Receives each resolved place; while null, results are dropped.
     */
    private var placeReceiveListener: PlaceLocationListener? = null

    override fun showMessage(
        messageResId: Int,
        message: CharSequence?,
        error: Throwable?,
        actionLabel: Int,
        action: ((View) -> Unit)?
    ) {
        // With no view (before onViewCreated or after the view is destroyed), nothing is shown.
        val view = this.view ?: return

        // The text is chosen in order: explicit message, then the resource id unless it is -1,
        // then the error's message, then the generic message for code -1.
        val text = message ?: if (messageResId != -1) {
            getText(messageResId)
        } else if (error != null) {
            ErrorMessageResolver.getErrorMessage(error)
        } else {
            ErrorMessageResolver.getErrorMessageByCode(-1)
        }

        val snackBar = Snackbar.make(view,  text, Snackbar.LENGTH_LONG)
        if (action != null) {
            if (actionLabel == -1)
                throw IllegalArgumentException("If action != null, then you need to provide an action label")

            snackBar.setAction(actionLabel) { action.invoke(it) }
            // With an action the snackbar stays until the user acts or dismisses it, so the action
            // cannot time out.
            snackBar.duration = Snackbar.LENGTH_INDEFINITE
        }

        snackBar.show()
    }

    override fun showToast(messageResId: Int, message: CharSequence?) {
        // Does nothing when the activity is not a BaseActivity.
        getHostCallback()?.showToast(messageResId, message)
    }

    override fun showError(errorResId: Int, errorMessage: CharSequence?, error: Throwable?) {
        getHostCallback()?.showError(errorResId, errorMessage, error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onMapReady is the callback.
        getMapAsync(this)
    }

    override fun onDestroy() {
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 7 is the code sent by requestLocationPermission.
        if (requestCode == 7) {
            if (PermissionUtils.isGranted(permissions, grantResults)) {
                enableMyLocation()
            } else {
                // On denial the rationale is shown again, and its OK button asks again, so the
                // cycle repeats until granted.
                showMessage(
                    messageResId = R.string.rationale_location_permission,
                    actionLabel = R.string.ok,
                    action = { _ ->
                        requestLocationPermission()
                    })
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun setPlaceReceiveListener(listener: PlaceLocationListener?) {
        placeReceiveListener = listener
    }

    override fun onLocationChanged(location: Location) {
        // Zoom 17.2; cameraIdleEnabled is not cleared, so the idle event that follows looks up the
        // address at the device's location.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 17.2f))
    }

    fun moveCameraToPlace(locationModel: PlaceLocationModel) {
        // Cleared even when the map is not ready; applyPendingPlace later calls this again, so the
        // flag is cleared again before the real move.
        cameraIdleEnabled = false
        map?.let {
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(locationModel.latitude, locationModel.longitude), 17.2f))
            pendingPlace = null
        } ?: run {
            pendingPlace = locationModel
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map

        configureMapUi(map)

        // Only checks; it never prompts here.
        runIfLocationPermitted {
            enableMyLocation()
        }
        // Runs after configureMapUi so the idle listener is registered before the queued move.
        applyPendingPlace()
    }

    private fun requestLocationPermission() {
        // requestPermissions needs the fragment to be attached to an activity.
        if (activity == null)
            return

        requestPermissions(
            PermissionUtils.getLocationPermissions(),
            7
        )
    }

    private fun requestLocationPermissionWithRationale() {
        if (activity == null)
            return

        val permissions = PermissionUtils.getLocationPermissions()

        // Shows the snackbar when the system says an explanation is due, otherwise prompts at
        // once.
        if (PermissionUtils.shouldShowRationale(this, *permissions))
            showMessage(
                messageResId = R.string.rationale_location_permission,
                actionLabel = R.string.ok,
                action = { _ ->
                    requestLocationPermission()
                })
        else
            requestLocationPermission()
    }

    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        // Callers must have the permission; before the map is ready this does nothing.
        map?.let {
            it.isMyLocationEnabled = true
            it.uiSettings.isMyLocationButtonEnabled = true
        }
    }

    fun applyPendingPlace() {
        pendingPlace?.let {
            moveCameraToPlace(it)
        }
    }

    /**
     * When permission is missing, func is not run later after a grant; the grant result only
     * enables the my-location layer.
     */
    fun ensureLocationPermission(func: () -> Unit) {
        val permissions = PermissionUtils.getLocationPermissions()
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            func.invoke()
        } else {
            requestLocationPermissionWithRationale()
        }
    }

    /**
     * Unlike ensureLocationPermission, a missing permission is neither requested nor explained.
     */
    fun runIfLocationPermitted(func: () -> Unit) {
        val permissions = PermissionUtils.getLocationPermissions()
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            func.invoke()
        }
    }

    fun requestLastLocation() {
        ensureLocationPermission {
            locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // The last known location may be null when the device has no recent fix; then the
            // camera stays put.
            locationClient?.lastLocation?.addOnSuccessListener { location ->
                location?.let { onLocationChanged(it) }
            }
        }
    }

    open fun configureMapUi(map: GoogleMap) {
        with(map.uiSettings) {
            setAllGesturesEnabled(true)
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = true
            isMapToolbarEnabled = false
            isZoomControlsEnabled = true
        }

        // An override that skips super must register this listener itself, or camera moves no
        // longer resolve addresses.
        map.setOnCameraIdleListener(this)
    }

    override fun onCameraIdle() {

        // Skips one idle after a move by moveCameraToPlace and rearms the flag for the next one.
        if (!cameraIdleEnabled) {
            cameraIdleEnabled = true
            return
        }

        map?.let {
            // The target is the point at the map's center.
            resolvePlaceAt(it.cameraPosition.target)
        }
    }

    open fun getHostCallback(): BaseActivity? = activity as? BaseActivity

    fun resolvePlaceAt(coordinates: LatLng) {

        // Cancels the previous lookup so only the latest coordinates reach the listener.
        disposable?.dispose()

        // The platform geocoder is tried first; on failure the lookup falls back to ReverseGeocoder
        disposable = Observable.fromCallable {
            // Asks for at most one result; an empty list is not an error and yields a model with
            // an empty address.
            buildPlaceLocation(Geocoder(requireContext(), Locale.getDefault())
                .getFromLocation(coordinates.latitude, coordinates.longitude, 1), coordinates)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                placeReceiveListener?.onPlaceSelected(it)
            }, {
                // Any failure, including an exception thrown by getFromLocation, falls back to
                // ReverseGeocoder for the same point.
                reverseGeocodeAt(coordinates)
            })
    }

    fun reverseGeocodeAt(coordinates: LatLng) {

        disposable?.dispose()

        // ReverseGeocoder supplies the emissions as the subscribe logic for Observable.create.
        disposable = Observable.create(ReverseGeocoder(coordinates.latitude, coordinates.longitude))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addresses ->
                placeReceiveListener?.onPlaceSelected(buildPlaceLocation(addresses, coordinates))
            }, { _ ->
                showError(R.string.error_cant_get_location)
            })
    }

    /**
     * Joins the lines of the first address with ", ": lines "10 Main St" and "Springfield"
     * (maxAddressLineIndex 1) give "10 Main St, Springfield". A null line adds an empty string. An
     * index of -1 or a null or empty list gives an empty address, while the coordinates are kept.
     */
    fun buildPlaceLocation(addresses: List<Address>?, coordinates: LatLng): PlaceLocationModel {
        val fullAddress = StringBuffer()
        if (addresses != null && !addresses.isEmpty()) {
            val upper = addresses[0].maxAddressLineIndex

            for (i in 0..upper) {
                fullAddress.append(addresses[0].getAddressLine(i) ?: "").append(if (i == addresses[0].maxAddressLineIndex) "" else ", ")
            }

            // Logs the joined address only when logging is enabled for this class.
            if (logEnabled) {
                Logger.log(loggerTag, "fullAddress = $fullAddress")
            }
        }

        return PlaceLocationModel(coordinates.latitude, coordinates.longitude, fullAddress.toString())
    }
}
