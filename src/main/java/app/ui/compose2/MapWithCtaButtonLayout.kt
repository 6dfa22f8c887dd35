/*
 * Shows a small, fixed map preview centred on one coordinate with a custom marker, then the
 * caller's content, then an optional call-to-action button. Every map gesture and control is
 * turned off, and a transparent clickable layer on top sends any tap on the map to onMapClicked.
 * The button appears only when a title resource is given, and it passes lat and lng to onCtaClick.
 */
package app.ui.compose2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util2.drawableToBitmapDescriptor
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.uikit.R
import ui.uikit.SecondaryTextButton

@Composable
fun MapWithCtaButtonLayout(
    lat: Double,
    lng: Double,
    onMapClicked: () -> Unit,
    @StringRes titleResId: Int?,
    onCtaClick: ((lat: Double, lng: Double) -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is remembered without keys, so the camera and marker keep the first lat and lng
        // passed in, while the button callback below reads the current parameters.
        val markerLatLng = remember { LatLng(lat, lng) }
        // The caller's modifier is chained after the fixed 160dp height and 16dp side padding but
        // before the clip, so the 12dp rounded corners apply to whatever area it leaves.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .then(modifier)
                    .clip(RoundedCornerShape(12.dp))
        ) {
            // The camera sits on the marker at zoom 13 with no tilt or bearing, and with gestures
            // off it stays there.
            val cameraPositionState = remember {
                CameraPositionState(
                    position = CameraPosition(markerLatLng, 13f, 0f, 0f)
                )
            }
            // With all of these off, the map only displays, and the overlay spacer handles input.
            val uiSettingsReducer = remember {
                MapUiSettings(
                    compassEnabled = false,
                    indoorLevelPickerEnabled = false,
                    mapToolbarEnabled = false,
                    rotationGesturesEnabled = false,
                    scrollGesturesEnabled = false,
                    scrollGesturesEnabledDuringRotateOrZoom = false,
                    tiltGesturesEnabled = false,
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false,
                )
            }

            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                uiSettings = uiSettingsReducer,
                googleMapOptionsFactory = { GoogleMapOptions().liteMode(true) },
                content = {
                    val context = LocalContext.current
                    val markerState = rememberMarkerState(position = markerLatLng)
                    val markerIcon = remember {
                        context.drawableToBitmapDescriptor(R.drawable.uikit_ic_map_marker_selected)
                    }
                    Marker(
                        state = markerState,
                        icon = markerIcon,
                    )
                }
            )

            // Transparent overlay that makes the whole map area clickable
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .rippleClickable(onClick = onMapClicked)
            )
        }

        // The caller's content goes below the rounded map box, outside its padding and clip.
        content()

        // When titleResId is null, both the spacer and the button are left out; when onCtaClick is
        // null, the button still shows but a click does nothing.
        if (titleResId != null) {
            Spacer(modifier = Modifier.height(16.dp))
            AppTheme.Buttons.SecondaryTextButton(
                text = stringResource(titleResId),
                onClick = { onCtaClick?.invoke(lat, lng) },
            )
        }
    }
}
