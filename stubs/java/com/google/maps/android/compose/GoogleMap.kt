// Stands in for maps-compose (com.google.maps.android:maps-compose; its POM imports a compose BOM that is not
// served): the GoogleMap composable, Marker, MapUiSettings, CameraPositionState and rememberMarkerState as the
// app calls them, drawn by the real play-services MapView/GoogleMap inside an AndroidView.
package com.google.maps.android.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.GoogleMap as SdkMap
import com.google.android.gms.maps.model.Marker as SdkMarker

/** The map's camera; [position] follows the map once it has moved. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)
}

/** The map's controls and gestures, each on unless turned off. */
data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

/** Where a [Marker] stands, and the SDK marker drawn for it while it is on a map. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
    var marker: SdkMarker? by mutableStateOf(null)
        internal set

    companion object {
        val Saver: Saver<MarkerState, LatLng> = Saver(save = { it.position }, restore = { MarkerState(it) })
    }
}

@Composable
fun rememberMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    rememberSaveable(saver = MarkerState.Saver) { MarkerState(position) }

private class MapScope(val map: SdkMap) {
    val markerClicks = HashMap<SdkMarker, (SdkMarker) -> Boolean>()
}

private val LocalMapScope = staticCompositionLocalOf<MapScope?> { null }

/** A MapView that follows the screen's lifecycle; [content] places markers once the map is ready. */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = remember { CameraPositionState() },
    uiSettings: MapUiSettings = MapUiSettings(),
    googleMapOptionsFactory: () -> GoogleMapOptions = { GoogleMapOptions() },
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    val mapView = remember {
        MapView(context, googleMapOptionsFactory().camera(cameraPositionState.position))
    }
    var scope by remember { mutableStateOf<MapScope?>(null) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, mapView) {
        var created = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> if (!created) { created = true; mapView.onCreate(Bundle()) }
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                else -> Unit
            }
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) { created = true; mapView.onCreate(Bundle()) }
        lifecycle.addObserver(observer)
        mapView.getMapAsync { map ->
            val mapScope = MapScope(map)
            map.setOnMarkerClickListener { marker -> mapScope.markerClicks[marker]?.invoke(marker) ?: false }
            // The position is updated only when the camera comes to rest, unlike maps-compose,
            // which also updates it while the camera is moving.
            map.setOnCameraIdleListener { cameraPositionState.position = map.cameraPosition }
            scope = mapScope
        }
        onDispose {
            lifecycle.removeObserver(observer)
            mapView.onDestroy()
        }
    }
    val map = scope?.map
    LaunchedEffect(map, cameraPositionState.position) {
        if (map != null && map.cameraPosition != cameraPositionState.position) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPositionState.position))
        }
    }
    LaunchedEffect(map, uiSettings) {
        map?.uiSettings?.apply {
            isCompassEnabled = uiSettings.compassEnabled
            isIndoorLevelPickerEnabled = uiSettings.indoorLevelPickerEnabled
            isMapToolbarEnabled = uiSettings.mapToolbarEnabled
            isMyLocationButtonEnabled = uiSettings.myLocationButtonEnabled
            isRotateGesturesEnabled = uiSettings.rotationGesturesEnabled
            isScrollGesturesEnabled = uiSettings.scrollGesturesEnabled
            isScrollGesturesEnabledDuringRotateOrZoom = uiSettings.scrollGesturesEnabledDuringRotateOrZoom
            isTiltGesturesEnabled = uiSettings.tiltGesturesEnabled
            isZoomControlsEnabled = uiSettings.zoomControlsEnabled
            isZoomGesturesEnabled = uiSettings.zoomGesturesEnabled
        }
    }
    AndroidView(factory = { mapView }, modifier = modifier)
    // The content (its markers, their icons) only once the map is ready, as the library composes it.
    scope?.let { CompositionLocalProvider(LocalMapScope provides it) { content() } }
}

/** A marker at [state]'s position, with [icon] (the default pin when null); [onClick] true consumes the tap. */
@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    icon: BitmapDescriptor? = null,
    onClick: (SdkMarker) -> Boolean = { false },
) {
    val scope = LocalMapScope.current ?: return
    // A new icon removes the SDK marker and adds a fresh one, unlike maps-compose, which sets the
    // icon on the same marker.
    DisposableEffect(scope, icon) {
        val marker = scope.map.addMarker(MarkerOptions().position(state.position).icon(icon))
        state.marker = marker
        onDispose {
            marker?.let { scope.markerClicks.remove(it); it.remove() }
            state.marker = null
        }
    }
    val marker = state.marker
    LaunchedEffect(marker, state.position) { marker?.position = state.position }
    if (marker != null) scope.markerClicks[marker] = onClick
}
