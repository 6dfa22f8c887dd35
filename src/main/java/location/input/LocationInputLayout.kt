/*
 * Draws a city field whose text follows citySelectionState. Tapping the field opens city search
 * through the navigator, and tapping the trailing icon starts a location check. Two result
 * launchers handle the outcomes: one writes a chosen id and name into the shared state, and the
 * other fetches the location once the requested permissions are granted. Coordinates reach
 * onCoordinatesRetrieved together with that same state, so the caller maps them to a city.
 */
package location.input

import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.navigation7.Navigator
import app.location.checkLocationPermissions
import app.location.retrieveLocation
import compose.ext.rippleClickable
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.location.FusedLocationProviderClient
import resources.DrawableRes
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.UiKit
import ui.kit.input.UiKitInput
import ui.kit.input.accent

@Composable
fun showLocationInput(
    activityNavigation: () -> Navigator,
    showSnackBarWithAction: suspend (message: String, actionLabel: String) -> Boolean,
    coroutineScope: CoroutineScope,
    citySelectionState: MutableState<Pair<Long, String>>,
    locationProvider: FusedLocationProviderClient,
    onCoordinatesRetrieved: (
        citySelectionState: MutableState<Pair<Long, String>>,
        lat: Double,
        long: Double,
    ) -> Unit,
) {
    // The launcher is registered during composition and passed to the CitySearch screen, so that
    // screen's result comes back to this callback.
    val cityLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Results other than RESULT_OK, and results with no data intent, are dropped and
                // the selection stays as it is.
                result.data?.let { intent ->
                    val city: Triple<*, *, *>? =
                        if (Build.VERSION.SDK_INT >= 33) {
                            // On API 33 and above the typed overload is used.
                            intent.getSerializableExtra("extra::city", Triple::class.java)
                        } else {
                            // Below API 33 the untyped overload is used with a safe cast, so a
                            // value of another type becomes null.
                            intent.getSerializableExtra("extra::city") as? Triple<*, *, *>
                        }
                    // A missing or wrongly typed extra throws IllegalStateException inside the
                    // result callback.
                    checkNotNull(city) { "No required Serializable for key: extra::city in the intent: $intent" }
                    // The triple must hold a Long id first and a String name second, or these
                    // casts throw ClassCastException.
                    val cityId = city.first as Long
                    val cityName = city.second as String

                    // An id of -1L leaves the current selection unchanged; for example, a result
                    // of (-1L, "X") is ignored.
                    if (cityId != -1L) citySelectionState.value = (cityId to cityName)
                }
            }
        }

    // all returns true on an empty map, so a result with no permission entries counts as granted.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { permissions ->
            val isGranted = permissions.values.all { it }
            // If any permission is denied, nothing happens.
            if (isGranted) {
                locationProvider.retrieveLocation(coroutineScope) { lat, long ->
                    onCoordinatesRetrieved(citySelectionState, lat, long)
                }
            }
        }

    // This cast throws if the composable is not hosted directly by an Activity context.
    val activity: Activity = LocalContext.current as Activity

    // remember keeps the same state object across recompositions; the next line overwrites its
    // value each time, so the field always shows the selected city name.
    val fieldState = remember { mutableStateOf(TextFieldValue()) }

    // Keep the field text in sync with the selected city.
    fieldState.value = TextFieldValue(citySelectionState.value.second.orEmpty())

    // onClick navigates to city search, and canClearFilter is false there.
    AppTheme.UiKitInput(
        textState = fieldState,
        label = stringResource(StringRes.city_not_necessary),
        modifier =
            Modifier.padding(horizontal = 16.dp),
        onClick = {
            activityNavigation().navigate(
                Navigator.Screen.CitySearch(
                    launcher = cityLauncher,
                    canClearFilter = false,
                ),
            )
        },
        trailingIcon = {
            Icon(
                ImageVector.vectorResource(DrawableRes.uikit_ic_near_me),
                null,
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .rippleClickable {
                            // The permission launcher and snackbar callback are passed in for the
                            // permission flow; the trailing lambda fetches the location with the
                            // same callback as the permission launcher, so both paths report
                            // coordinates the same way.
                            activity.checkLocationPermissions(permissionLauncher, showSnackBarWithAction, coroutineScope) {
                                locationProvider.retrieveLocation(
                                    coroutineScope,
                                ) { lat, long ->
                                    onCoordinatesRetrieved(citySelectionState, lat, long)
                                }
                            }
                        }
                        .padding(8.dp),
                tint = UiKit.accent(),
            )
        },
    )
}
