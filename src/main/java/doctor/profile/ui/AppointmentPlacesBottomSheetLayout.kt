/*
 * Renders a bottom sheet that lists appointment places under a header, one lazy-list row per
 * place. Each row shows a clinic card, then a map block if the place has coordinates, then a
 * divider. Clicks are passed to the caller: the card reports the clinic id, and the map reports
 * the whole place. The map's call-to-action button opens a route to that row's own latitude and
 * longitude. The only state kept here is the list's scroll position.
 */
package doctor.profile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetLayout
import app.ui.state.CardStyles.Address.CardAddress
import app.ui.state.CardStyles.CardSpec.CardModel
import ui.singletons.FeatureChips
import app.clinic.ui2.renderClinicWithLogo
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.MapWithCtaButtonLayout
import kotlinx.collections.immutable.PersistentList
import app.ui.util2.MapIntents.openMap as openMapRoute
import app.clinic.mapper.AppointmentPlaces.AppointmentPlace
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.bodyBig
import ui.kit.input.title1

@Composable
fun AppointmentPlacesBottomSheetLayout(
    clinics: PersistentList<AppointmentPlace>,
    onMapClicked: (AppointmentPlace) -> Unit,
    onClinicClicked: (Long) -> Unit
) {

    BottomSheetLayout {
        // The header has 16dp start padding, no top or end padding, and 8dp bottom padding, so it
        // sits flush with the top of the sheet.
        Text(
            text = stringResource(StringRes.visit_places),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 8.dp
                ),
            style = AppTheme.Typography.title1()
        )

        // rememberLazyListState keeps the scroll position across recompositions of this sheet.
        LazyColumn(
            state = rememberLazyListState()
        ) {

            // Rows follow the order of clinics. An empty list leaves only the header visible.
            items(clinics) { clinic ->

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

                // The context is read during composition and captured by the CTA lambda, because
                // the click runs later, outside composition, where LocalContext cannot be read.
                val context = LocalContext.current

                // A place with null coordinates gets no map, location text, chips or route button.
                // Its card and divider are still drawn.
                clinic.coordinates?.let { coords ->
                    val lat = coords.first
                    val lng = coords.second
                    MapWithCtaButtonLayout(
                        lat = lat,
                        lng = lng,
                        onMapClicked = {
                            onMapClicked(
                                clinic
                            )
                        },
                        titleResId = StringRes.build_route,
                        // Opens the route to this clinic's own coordinates
                        onCtaClick = { _, _ ->
                            openMapRoute(context, lat, lng)
                        }
                    ) {
                        Text(
                            text = clinic.location,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 16.dp
                                )
                                .padding(
                                    horizontal = 16.dp
                                ),
                            style = AppTheme.Typography.bodyBig()
                        )

                        // Chips are composed only when there is at least one feature, so an empty
                        // feature list adds nothing below the location text.
                        if (clinic.features.isNotEmpty())
                            FeatureChips(featureChips = clinic.features)
                    }
                }

                // A divider follows every row, including the last one.
                ListDividerLayout(
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                            end = 16.dp
                        )
                )
            }
        }
    }
}
