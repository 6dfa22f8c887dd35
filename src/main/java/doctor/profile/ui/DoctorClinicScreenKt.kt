/*
 * Shows one clinic on a full-screen Google map with a single marker, a transparent top bar with a
 * close button, and a modal bottom sheet with the clinic's title, address, feature chips and a
 * route button. Tapping the marker sets a local flag that puts the sheet into composition, then,
 * after a short delay, shows or hides the caller's SheetState. Dismissing the sheet clears the
 * flag again. Both the map and the sheet read the destination's location pair as latitude first
 * and longitude second.
 */
package doctor.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetLayout
import bottomsheet.modalBottomSheetShape
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import app.ui.util2.MapIntents
import app.ui.util2.drawableToBitmapDescriptor
import ui.kit.input.AppTheme
import ui.kit.input.bodyBig
import ui.kit.input.title2
import ui.kit.input.white
import ui.uikit.SecondaryTextButton
import ui.singletons.FeatureChips
import kotlinx.collections.immutable.toImmutableList
import app.navigation.destinations.Destinations
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uikit.R

/**
 * Renders the sheet content from the destination's fields, stacked top to bottom inside
 * BottomSheetLayout.
 */
@Composable
internal fun ClinicBottomSheetLayout(
    destination: Destinations.DoctorClinic,
) {
    BottomSheetLayout {
        Text(
            text = destination.title,
            style = AppTheme.Typography.title2(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
        )
        Text(
            text = destination.address,
            style = AppTheme.Typography.bodyBig(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
        )
        // The chip row is added only when there is at least one feature, so an empty list leaves
        // no blank row.
        if (destination.features.isNotEmpty()) {
            FeatureChips(
                featureChips = destination
                    .features
                    .toImmutableList()
            )
        }
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // The context is read here, during composition, because the click lambda runs later, where
        // LocalContext cannot be read.
        val context = LocalContext.current
        // The route button hands the same latitude and longitude that place the map marker to
        // MapIntents.openMap.
        SecondaryTextButton(
            text = stringResource(R.string.build_route),
            onClick = {
                MapIntents.openMap(
                    context = context,
                    latitude = destination.location.first,
                    longitude = destination.location.second,
                )
            }
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
    }
}

@Suppress("OPT_IN_IS_NOT_ENABLED")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoctorClinicScreen(
    destination: Destinations.DoctorClinic,
    bottomSheetState: SheetState,
    onClose: () -> Unit,
) {
    // The constraints scope supplies maxHeight, which is used further down to cap the height of
    // the sheet content.
    BoxWithConstraints {
        // This flag decides whether ModalBottomSheet is in composition at all. It is separate from
        // bottomSheetState, which drives the show and hide animation.
        val isSheetVisible = remember { mutableStateOf(false) }
        // The LatLng is computed once and shared by the initial camera and the marker, so both
        // centre on the same point.
        val clinicLocation = remember {
            LatLng(destination.location.first, destination.location.second)
        }
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = remember {
                // The camera opens on the clinic with zoom 13, tilt 0 and bearing 0.
                CameraPositionState(
                    position = CameraPosition(
                        clinicLocation,
                        13f,
                        0f,
                        0f
                    )
                )
            },
            uiSettings = remember {
                // The compass, map toolbar, my-location button and zoom controls are all switched
                // off, leaving only the marker and the overlaid close button as controls.
                MapUiSettings(
                    compassEnabled = false,
                    mapToolbarEnabled = false,
                    myLocationButtonEnabled = false,
                    zoomControlsEnabled = false,
                )
            }
        ) {
            val context = LocalContext.current

            val coroutineScope = rememberCoroutineScope()

            val markerState = rememberMarkerState(
                position = clinicLocation,
            )
            // The drawable is converted to a bitmap descriptor once and remembered, not redone on
            // every recomposition.
            val bitmapDescriptor = remember {
                context.drawableToBitmapDescriptor(
                    iconId = R.drawable.uikit_ic_map_marker_selected,
                )
            }
            Marker(
                state = markerState,
                icon = bitmapDescriptor,
                onClick = {
                    isSheetVisible.value = true
                    coroutineScope.launch {
                        // Toggle the sheet after a short delay.
                        delay(16)
                        // The 16 ms delay gives the recomposition triggered by the flag a chance
                        // to add ModalBottomSheet before show() is called. If the sheet is already
                        // visible, a second tap hides it instead.
                        if (bottomSheetState.isVisible) {
                            bottomSheetState.hide()
                        } else {
                            bottomSheetState.show()
                        }
                    }
                    false
                },
            )
        }
        // This box is declared after the map, so it is drawn above it. statusBarsPadding keeps the
        // 56 dp bar below the status bar.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .height(56.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The transparent container lets the map show through. The white circular background
            // keeps the close icon readable over map tiles.
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onClose,
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(AppTheme.Colors.white()),
                        content = {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                            )
                        },
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                ),
            )
        }
        if (isSheetVisible.value) {
            // The sheet's window insets are set to zero. The inner box applies navigation-bar
            // padding itself, so the white background extends behind that bar.
            ModalBottomSheet(
                onDismissRequest = remember {
                    {
                        // Clearing the flag removes the sheet from composition. The next marker
                        // tap sets it again before showing the sheet.
                        isSheetVisible.value = false
                    }
                },
                sheetState = bottomSheetState,
                shape = modalBottomSheetShape(),
                windowInsets = remember { WindowInsets(0.dp) },
            ) {
                // heightIn caps the content at the outer box's maxHeight. For example, with 780 dp
                // available, the sheet content never grows taller than 780 dp.
                Box(
                    modifier = Modifier
                        .background(AppTheme.Colors.white())
                        .heightIn(max = this@BoxWithConstraints.maxHeight)
                        .navigationBarsPadding()
                ) {
                    ClinicBottomSheetLayout(
                        destination = destination,
                    )
                }
            }
        }
    }
}
