/*
 * Renders a clinic's contacts block as one Column: an optional heading, a call button, the phone
 * text, an address title, a subtitle line that shows either an address or a subway station list,
 * and a map with a route button. Each element appears only when its data on the Clinic is present.
 * Clicks go straight out through the three callbacks, so the caller handles all calling, map
 * opening and routing.
 */
package synetec

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.MapWithCtaButtonLayout
import clinicstate.AffiliateAddressLoaded
import clinicstate.AffiliateAddressState
import clinicstate.AffiliateSubwayState
import clinicstate.CallState
import clinicstate.Clinic
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.bodyTextColor
import ui.kit.input.title1
import ui.kit.input.title2
import ui.uikit.SecondaryTextButton

/**
 * Holds no state of its own and reads only the passed Clinic, so what is shown changes only when
 * it is recomposed with a new Clinic.
 */
@Composable
fun ContactsSectionLayout(
    contactsSectionState: Clinic,
    onCallClicked: (CallState.CallAvailable) -> Unit,
    onMapClicked: () -> Unit,
    onBuildRouteClicked: (latitude: Double, longitude: Double) -> Unit
) {
    Column {
        val callState = contactsSectionState.phone
        val phone = contactsSectionState.workdays
        // The heading is shown when at least one of the call button or the phone text can follow
        // it, so an empty section gets no heading.
        if (callState is CallState.CallAvailable || !phone.isNullOrEmpty()) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 32.dp),
                text = stringResource(StringRes.contacts),
                style = AppTheme.Typography.title1()
            )
        }
        // The smart cast to CallAvailable lets the button read its phone and hand the same state
        // object back to onCallClicked.
        if (callState is CallState.CallAvailable) {
            Spacer(modifier = Modifier.height(16.dp))
            AppTheme.Buttons.SecondaryTextButton(
                text = callState.phone,
                onClick = { onCallClicked.invoke(callState) }
            )
        }
        if (!phone.isNullOrBlank()) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = phone,
                style = AppTheme.Typography.body(AppTheme.Colors.bodyTextColor())
            )
        }
        // No title Text is emitted when clinicInfo or its title is null, or when the title is
        // blank.
        contactsSectionState.clinicInfo?.title?.let { address ->
            if (address.isNotBlank()) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = address,
                    style = AppTheme.Typography.title2()
                )
            }
        }
        // Subway stations are joined with the default ", " separator, so ["A", "B"] becomes "A, B"
        // inside subway_format; empty and null subtitles render nothing.
        when (val affiliate = contactsSectionState.clinicInfo?.subTitle) {
            is AffiliateAddressLoaded -> {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    text = affiliate.address,
                    style = AppTheme.Typography.body(AppTheme.Colors.bodyTextColor())
                )
            }

            is AffiliateSubwayState ->
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    text = stringResource(
                        StringRes.subway_format,
                        affiliate.stations.joinToString { station -> station }
                    ),
                    style = AppTheme.Typography.body(AppTheme.Colors.bodyTextColor())
                )

            AffiliateAddressState.AffiliateAddressEmpty -> {}
            null -> {}
        }

        // Only shown when coords exist: first is passed as latitude and second as longitude, and
        // onBuildRouteClicked is handed over unchanged as the call-to-action handler.
        contactsSectionState.clinicInfo?.coords?.let { coord ->
            MapWithCtaButtonLayout(
                lat = coord.first,
                lng = coord.second,
                onMapClicked = onMapClicked,
                titleResId = StringRes.build_route,
                onCtaClick = onBuildRouteClicked,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}
