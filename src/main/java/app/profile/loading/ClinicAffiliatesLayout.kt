/*
 * Renders a bottom sheet of clinic affiliates: a heading and then a lazy list in which each clinic
 * becomes one card. Each card always shows the clinic title and a "more" button. The address
 * title, subtitle, workdays and map each appear only when their nullable source is present, and a
 * divider closes the card. The sheet itself holds only the list's scroll state, and it passes all
 * three callbacks unchanged into every card.
 */
package app.profile.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetLayout
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.MapWithCtaButtonLayout
import app.ui.compose2.TextButtonWithRipple
import kotlinx.collections.immutable.PersistentList
import clinicstate.AffiliateAddressLoaded
import clinicstate.AffiliateSubwayState
import clinicstate.Clinic
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.textGrey
import ui.kit.input.title1
import ui.kit.input.title2

/**
 * Stacks one clinic's rows top to bottom. Every row except the title and the button may be absent,
 * so a clinic with no info shows just those two and the divider.
 */
@Composable
fun ClinicAffiliateItemLayout(
    clinic: Clinic,
    onMapClicked: (clinicId: Long) -> Unit,
    onBuildRouteClicked: (lat: Double, lon: Double) -> Unit,
    onAffiliateClicked: (clinicId: Long) -> Unit,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Text(
        text = clinic.clinicTitle,
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        style = AppTheme.Typography.title1(),
    )

    // Reports the clinic id, not the list position, so the caller can find the clinic regardless
    // of ordering.
    TextButtonWithRipple(
        text = stringResource(StringRes.more),
        modifier = Modifier.padding(start = 12.dp, top = 2.dp),
        onClick = { onAffiliateClicked(clinic.clinicId) }
    )

    clinic.clinicInfo?.title?.let { address ->
        Text(
            text = address,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = AppTheme.Typography.title2(),
        )
    }

    // For a subway subtitle, the station names are joined with the default ", " separator and
    // inserted into the format string. For example, ["A", "B"] becomes "A, B".
    clinic.clinicInfo?.subTitle?.let { affiliate ->
        when (affiliate) {
            is AffiliateAddressLoaded -> Text(
                text = affiliate.address,
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = AppTheme.Typography.body(AppTheme.Colors.textGrey),
            )
            is AffiliateSubwayState -> Text(
                text = stringResource(
                    StringRes.subway_format,
                    affiliate.stations.joinToString { it }
                ),
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = AppTheme.Typography.body(AppTheme.Colors.textGrey),
            )
            // Any other state shows nothing.
            else -> { }
        }
    }

    clinic.workdays?.let { description ->
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
            style = AppTheme.Typography.body(AppTheme.Colors.textGrey),
        )
    }

    // The destructuring expects coords to expose latitude then longitude. The map click is wrapped
    // to report the clinic id, while the route callback is handed over directly and receives
    // whatever coordinates the map layout passes.
    clinic.clinicInfo?.coords?.let { (latitude, longitude) ->
        MapWithCtaButtonLayout(
            lat = latitude,
            lng = longitude,
            onMapClicked = { onMapClicked(clinic.clinicId) },
            titleResId = StringRes.build_route,
            onCtaClick = onBuildRouteClicked,
            modifier = Modifier.padding(top = 16.dp),
        )
    }

    // Drawn after every card, including the last one.
    ListDividerLayout(modifier = Modifier.padding(top = 16.dp, end = 16.dp))
}

@Composable
fun ClinicAffiliatesBottomSheetLayout(
    clinics: PersistentList<Clinic>,
    onMapClicked: (clinicId: Long) -> Unit,
    onBuildRouteClicked: (lat: Double, lon: Double) -> Unit,
    onAffiliateClicked: (clinicId: Long) -> Unit,
) = BottomSheetLayout {
    Text(
        text = stringResource(StringRes.affiliates_clinic),
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, bottom = 8.dp),
        style = AppTheme.Typography.title2(),
    )

    // Remembered so the scroll position survives recomposition of the sheet.
    val clinicsListState = rememberLazyListState()

    LazyColumn(state = clinicsListState) {
        // Items are not given keys, so their identity follows their position in the list.
        items(clinics) { clinic ->
            ClinicAffiliateItemLayout(clinic, onMapClicked, onBuildRouteClicked, onAffiliateClicked)
        }
    }
}
