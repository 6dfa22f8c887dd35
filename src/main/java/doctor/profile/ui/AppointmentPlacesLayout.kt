/*
 * Shows a single appointment place inline rather than as a list: a header, the clinic card and,
 * when coordinates exist, a map block. The map's call-to-action opens the full list through
 * onShowAllClinicsClicked, so building a route moves to a separate text button under the location
 * and chips. Card clicks report the clinic id, and map clicks report the whole place.
 */
package doctor.profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.state.CardStyles.Address.CardAddress
import app.ui.state.CardStyles.CardSpec.CardModel
import ui.singletons.FeatureChips
import app.clinic.ui2.renderClinicWithLogo
import app.ui.compose2.MapWithCtaButtonLayout
import app.ui.compose2.TextButtonWithRipple
import app.ui.util2.MapIntents.openMap as openMapRoute
import app.clinic.mapper.AppointmentPlaces.AppointmentPlace
import app.clinic.mapper.AppointmentPlaces.AppointmentPlacesState
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.bodyBig
import ui.kit.input.title1

@Composable
fun AppointmentPlacesLayout(
    doctorAppointmentPlacesState: AppointmentPlacesState,
    onShowAllClinicsClicked: () -> Unit,
    onMapClicked: (AppointmentPlace) -> Unit,
    onClinicClicked: (Long) -> Unit
) {

    // Only this one place is shown. Other places are reachable only through the view-all action.
    val clinic = doctorAppointmentPlacesState.place

    Column {

        Text(
            text = stringResource(StringRes.visit_places),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
            style = AppTheme.Typography.title1()
        )

        renderClinicWithLogo(
            clinicWithLogo = CardModel(
                clinic.id,
                clinic.title,
                clinic.subtitle,
                CardAddress(clinic.address)
            ),
            onClick = {
                onClinicClicked(clinic.id)
            }
        )

        // Without coordinates, this composable renders neither the map nor the route button, and
        // since the view-all action lives inside the map block, that is skipped too.
        clinic.coordinates?.let { coords ->
            val lat = coords.first
            val lng = coords.second

            // The context is captured here so the route button's click lambda can open the map
            // outside composition.
            val context = LocalContext.current

            MapWithCtaButtonLayout(
                lat = lat,
                lng = lng,
                onMapClicked = {
                    onMapClicked(
                        clinic
                    )
                },
                titleResId = StringRes.doctor_profile_view_all.takeIf {
                    // takeIf gives null instead of the view-all string id when hasMorePlaces is
                    // false. For example, with only one place, titleResId is null.
                    doctorAppointmentPlacesState.hasMorePlaces
                },
                onCtaClick = { _, _ ->
                    onShowAllClinicsClicked()
                }
            ) {
                // The two padding calls stack: 16dp on top, then 16dp on each side.
                Text(
                    text = clinic.location,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp),
                    style = AppTheme.Typography.bodyBig()
                )

                if (clinic.features.isNotEmpty())
                    FeatureChips(featureChips = clinic.features)

                // The route button opens directions to the same lat and lng the map shows. The
                // 12dp start padding is set here rather than matching the 16dp used by the text
                // above.
                TextButtonWithRipple(
                    text = stringResource(StringRes.build_route),
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 4.dp
                        ),
                    onClick = {
                        openMapRoute(
                            context,
                            lat,
                            lng
                        )
                    }
                )
            }
        }
    }
}
