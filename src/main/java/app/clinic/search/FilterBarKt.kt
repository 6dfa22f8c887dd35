/*
 * Draws the top filter bar of a clinic search screen from a sealed FilterBarState. Clinic
 * selection states get a white, shadowed row: an optional square icon button on the left, then a
 * drop-down button whose title and subtitle are worked out per subtype. Shimmer states draw grey
 * placeholder blocks under a shimmer. NoneFilterBarState draws nothing. The composable holds no
 * state of its own, so it recomposes from whatever state the caller passes, and the caller handles
 * both click callbacks.
 */
package app.clinic.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.rippleClickable
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState
import shimmer.createShimmerTheme
import ui.kit.input.AppButtons
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.bgShimmer
import ui.kit.input.bgVioletLight
import ui.kit.input.disabledGray
import ui.kit.input.strokeGray
import ui.kit.input.white
import ui.uikit.DropDownButton
import app.ui.compose2.Badge
import app.ui.compose2.Edge
import uikit.R

/**
 * onFilterClicked goes only to the drop-down button, and onSquareButtonClicked only to the leading
 * icon, which exists just for ZalmeTecState subtypes. VisitedClinicsState therefore has no way to
 * fire onSquareButtonClicked.
 */
@Composable
fun FilterBar(
    state: FilterBarState,
    onFilterClicked: () -> Unit,
    onSquareButtonClicked: () -> Unit
) {

    // The outer branches share no layout. Only the clinic selection branch builds title, subtitle
    // and padding; the shimmer branch uses fixed sizes.
    when (state) {
        is FilterBarState.ClinicSelectionFilterBarState -> {
            // shadow comes before background in the chain, so the 18dp shadow is drawn around the
            // white surface rather than being covered by it.
            Row(
                modifier =
                    Modifier.fillMaxWidth()
                        .shadow(18.dp)
                        .background(AppTheme.white()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading square icon button is only shown for clinic filter states
                when (state) {
                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState -> {
                        // The 16dp padding on this Box gives the gap between the icon and the
                        // drop-down. That is why startPadding is 0dp for these states.
                        Box(modifier = Modifier.padding(16.dp)) {
                            // This and the other expression-form when blocks must cover every
                            // subtype, so a new ZalmeTecState subtype will not compile until
                            // it gets an icon, enabled flag, tint, title and subtitle.
                            val icon = when (state) {
                                is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.AllClinicsInCityState ->
                                    R.drawable.uikit_ic_near_me

                                is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.CurrentClinicState,
                                is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.MultipleClinicsSelectionState,
                                is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.NorneLinState ->
                                    R.drawable.uikit_ic_clinics
                            }
                            // Order matters in this modifier chain. clip and background come
                            // before rippleClickable, and padding(12.dp) comes last. The violet
                            // background and the ripple therefore cover the 12dp margin, so the
                            // whole rounded square is the touch target. For CurrentClinicState the
                            // click is disabled, and the tint turns disabledGray to match.
                            Image(
                                imageVector = ImageVector.vectorResource(icon),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .clip(RoundedCornerShape(12.dp))
                                        .background(AppTheme.bgVioletLight())
                                        .rippleClickable(
                                            enabled = when (state) {
                                                is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.AllClinicsInCityState,
                                                is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.MultipleClinicsSelectionState,
                                                is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.NorneLinState -> true

                                                is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.CurrentClinicState -> false
                                            },
                                            onClick = onSquareButtonClicked
                                        )
                                        .padding(12.dp),
                                colorFilter = ColorFilter.tint(
                                    when (state) {
                                        is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.CurrentClinicState ->
                                            AppTheme.disabledGray()

                                        is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.AllClinicsInCityState,
                                        is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.MultipleClinicsSelectionState,
                                        is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.NorneLinState ->
                                            AppTheme.accent()
                                    }
                                )
                            )
                            // The explicit is-check smart-casts state so selectedCount can be
                            // read. A count of 0 shows no badge. Because the Badge sits inside the
                            // same Box as the Image, it is laid over the icon instead of being
                            // placed beside it.
                            if (state is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.MultipleClinicsSelectionState &&
                                state.selectedCount > 0
                            ) {
                                Badge(10.dp, 2.dp, Edge.End)
                            }
                        }
                    }

                    is FilterBarState.ClinicSelectionFilterBarState.VisitedClinicsState -> {}
                }

                // pluralStringResource takes the count twice. The first copy picks the plural form
                // and the second fills the format argument, so a count of 3 picks the form for 3
                // and shows that number. A zero count for MultipleClinicsSelectionState or
                // VisitedClinicsState is sent to branches_empty and never reaches the plural.
                val title = when (state) {
                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.AllClinicsInCityState -> state.city
                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.CurrentClinicState -> state.name
                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.NorneLinState ->
                        pluralStringResource(R.plurals.label_clinics_count, state.count, state.count)

                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.MultipleClinicsSelectionState ->
                        if (state.selectedCount == 0) {
                            stringResource(R.string.branches_empty)
                        } else {
                            pluralStringResource(R.plurals.label_clinics_count, state.selectedCount, state.selectedCount)
                        }

                    is FilterBarState.ClinicSelectionFilterBarState.VisitedClinicsState ->
                        if (state.count == 0) {
                            stringResource(R.string.branches_empty)
                        } else {
                            pluralStringResource(R.plurals.label_clinics_count, state.count, state.count)
                        }
                }
                // The NorneLinState subtitle passes state.count only to choose the plural form,
                // with no format arguments, so the number itself does not appear.
                // VisitedClinicsState gets an empty subtitle, because that state has no mode to
                // describe.
                val subtitle = when (state) {
                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.AllClinicsInCityState ->
                        stringResource(R.string.branch_filter_mode_by_city)

                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.CurrentClinicState -> state.address
                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.NorneLinState ->
                        pluralStringResource(R.plurals.branch_filter_mode_my_branches_plural, state.count)

                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState.MultipleClinicsSelectionState ->
                        stringResource(R.string.branch_filter_mode_all_branches)

                    is FilterBarState.ClinicSelectionFilterBarState.VisitedClinicsState -> ""
                }
                // VisitedClinicsState has no leading icon Box, so the drop-down needs its own 16dp
                // start padding to keep off the row edge. ZalmeTecState already gets that space
                // from the icon Box's padding.
                val startPadding = when (state) {
                    is FilterBarState.ClinicSelectionFilterBarState.VisitedClinicsState -> 16.dp
                    is FilterBarState.ClinicSelectionFilterBarState.ZalmeTecState -> 0.dp
                }
                // Top, end and bottom padding are a fixed 16dp, so only the start inset changes
                // between states.
                AppButtons.DropDownButton(
                    title = title,
                    subtitle = subtitle,
                    contentPadding = PaddingValues(start = startPadding, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    onClick = onFilterClicked
                )
            }
        }
        is FilterBarState.ShimFilterBarState -> {
            // The shimmer modifier comes after padding(16.dp), so the effect is applied inside the
            // padded area. ShimmerBounds.View ties the animation to this view's own bounds.
            Row(
                modifier =
                    Modifier.fillMaxWidth()
                        .shadow(18.dp)
                        .background(AppTheme.white())
                        .padding(16.dp)
                        .shimmer(rememberShimmer(ShimmerBounds.View, createShimmerTheme(AppTheme.bgShimmer()))),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This when matches the object values of ShimFilterBarState directly, so each
                // placeholder variant must be listed here to be handled.
                when (state) {
                    // WithIconExtended and WithIcon share one branch and draw the same
                    // placeholder: a 44dp rounded square followed by a 16dp spacer.
                    FilterBarState.ShimFilterBarState.WithIconExtended,
                    FilterBarState.ShimFilterBarState.WithIcon -> {
                        Box(
                            modifier =
                                Modifier.size(44.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppTheme.strokeGray())
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }

                    // WithoutIcon skips the icon placeholder, so the bar placeholder starts right
                    // at the row's 16dp padding.
                    FilterBarState.ShimFilterBarState.WithoutIcon -> {}
                }
                // weight(1f) makes this 48dp-high block take whatever width is left in the Row
                // after the optional icon placeholder and spacer.
                Box(
                    modifier =
                        Modifier.height(48.dp)
                            .fillMaxWidth()
                            .weight(1f)
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppTheme.strokeGray())
                )
            }
        }
        // NoneFilterBarState emits no composable at all, so the bar takes up no space and casts no
        // shadow.
        FilterBarState.NoneFilterBarState -> {}
    }
}
