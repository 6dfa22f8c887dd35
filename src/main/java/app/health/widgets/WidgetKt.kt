/*
 * Draws one rounded, clickable home-screen tile and maps each HomeWidget variant to a background
 * colour, an icon drawable and a title string, which are the kinds of values Widget takes. Widget
 * picks its icon and title paddings and its typography from the LaneLayout placement, and lays a
 * badge over the tile that animates in and out with isShown. Every `when` here is used as an
 * expression with no else branch. A new HomeWidget or LaneLayout case therefore fails to compile
 * until each mapping handles it.
 */
package app.health.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import app.health.R
import app.home.state.HomeWidget
import app.strings.R as StringsR
import app.ui.compose2.Badge
import app.ui.compose2.Edge
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.bgBlue
import ui.kit.input.bgRed
import ui.kit.input.bgYellow
import ui.kit.input.mainRed
import ui.kit.input.secondaryGray
import ui.kit.input.titleMedium
import ui.kit.input.titleSmall

/**
 * Draws a tile whose contents are spaced by cellPlacement: InRow and the three Size cases each get
 * their own padding set. A tap anywhere on the tile calls onClick, and isShown controls only the
 * badge.
 */
@Composable
internal fun Widget(
    cellPlacement: LaneLayout,
    titleResId: Int,
    iconResId: Int,
    backgroundColor: Color,
    isShown: Boolean,
    onClick: () -> Unit,
) {
    // The badge sits in this outer Box rather than inside the clipped box, so the 12dp corner clip
    // does not cut it off.
    Box {
        // Clip comes before background so the fill takes the rounded shape; with the order
        // swapped, the colour would paint square corners.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(backgroundColor)
                .rippleClickable(onClick = onClick),
        ) {
            // The icon is decorative (no content description), and Color.Unspecified keeps the
            // drawable's own colours instead of tinting it. The padding counts toward the icon's
            // measured size while it is aligned to the bottom end. For Size2x1, a 180dp-wide tile
            // leaves the icon at most 180 − 92 − 8 = 80dp wide, which keeps it on the right side.
            Icon(
                imageVector = ImageVector.vectorResource(iconResId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        start = when (cellPlacement) {
                            LaneLayout.InRow -> 16.dp
                            LaneLayout.Size.Size2x2 -> 16.dp
                            LaneLayout.Size.Size2x1 -> 92.dp
                            LaneLayout.Size.Size1x1 -> 8.dp
                        },
                        top = when (cellPlacement) {
                            LaneLayout.InRow -> 24.dp
                            LaneLayout.Size.Size2x2 -> 32.dp
                            LaneLayout.Size.Size2x1 -> 16.dp
                            LaneLayout.Size.Size1x1 -> 16.dp
                        },
                        end = when (cellPlacement) {
                            LaneLayout.InRow -> 8.dp
                            LaneLayout.Size.Size2x2 -> 16.dp
                            LaneLayout.Size.Size2x1 -> 8.dp
                            LaneLayout.Size.Size1x1 -> 8.dp
                        },
                    ),
                tint = Color.Unspecified,
            )
            // The title spans the full width from the top start. The 32dp end padding on the 2x2
            // and 2x1 cases keeps text away from the right edge, while 1x1 tiles use tighter
            // 8/8/4dp padding and the smaller titleSmall style.
            Text(
                text = stringResource(titleResId),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth()
                    .padding(
                        start = when (cellPlacement) {
                            LaneLayout.InRow -> 12.dp
                            LaneLayout.Size.Size2x2 -> 12.dp
                            LaneLayout.Size.Size2x1 -> 12.dp
                            LaneLayout.Size.Size1x1 -> 8.dp
                        },
                        top = when (cellPlacement) {
                            LaneLayout.InRow -> 12.dp
                            LaneLayout.Size.Size2x2 -> 12.dp
                            LaneLayout.Size.Size2x1 -> 12.dp
                            LaneLayout.Size.Size1x1 -> 8.dp
                        },
                        end = when (cellPlacement) {
                            LaneLayout.InRow -> 8.dp
                            LaneLayout.Size.Size2x2 -> 32.dp
                            LaneLayout.Size.Size2x1 -> 32.dp
                            LaneLayout.Size.Size1x1 -> 4.dp
                        },
                    ),
                style = when (cellPlacement) {
                    // Only the 1x1 case changes typography. Hyphens.Auto is added to every style
                    // so long words can break across lines in narrow tiles.
                    LaneLayout.InRow -> AppTheme.AppThemeTypography.titleMedium()
                    LaneLayout.Size.Size2x2 -> AppTheme.AppThemeTypography.titleMedium()
                    LaneLayout.Size.Size2x1 -> AppTheme.AppThemeTypography.titleMedium()
                    LaneLayout.Size.Size1x1 -> AppTheme.AppThemeTypography.titleSmall()
                }.copy(hyphens = Hyphens.Auto),
            )
        }
        // The badge is added and removed with an animation whenever isShown changes. A 1x1 tile
        // passes 12dp and every other placement passes 16dp, and all use the start edge.
        AnimatedVisibility(visible = isShown) {
            Badge(
                when (cellPlacement) {
                    LaneLayout.Size.Size1x1 -> 12.dp
                    LaneLayout.Size.Size2x2, LaneLayout.Size.Size2x1, LaneLayout.InRow -> 16.dp
                },
                edge = Edge.Start,
            )
        }
    }
}

/**
 * Picks the tile fill colour for a widget and must be called from a composable. MedicalCard and
 * DorsaLio use the translucent accent only when isShownForRegisteredUser is true and fall back to
 * secondaryGray otherwise. Every other variant has a fixed colour regardless of its data.
 */
@Composable
fun HomeWidget.getBackgroundColor(): Color {
    return when (this) {
        HomeWidget.AnalysisStatus -> AppTheme.AppThemeColors.bgYellow

        is HomeWidget.HealthPlan -> AppTheme.AppThemeColors.accent(alpha = 0.4f)

        HomeWidget.PatientSurvey -> AppTheme.AppThemeColors.bgBlue()

        HomeWidget.VaccinationAppointment -> AppTheme.AppThemeColors.accent(alpha = 0.4f)

        is HomeWidget.Events -> AppTheme.AppThemeColors.accent(alpha = 0.4f)

        is HomeWidget.MedicalCard ->
            if (this.isShownForRegisteredUser) {
                AppTheme.AppThemeColors.accent(alpha = 0.4f)
            } else {
                AppTheme.AppThemeColors.secondaryGray
            }

        is HomeWidget.QrCode -> AppTheme.AppThemeColors.bgBlue()

        is HomeWidget.DorsaLio ->
            if (this.isShownForRegisteredUser) {
                AppTheme.AppThemeColors.accent(alpha = 0.4f)
            } else {
                AppTheme.AppThemeColors.secondaryGray
            }

        is HomeWidget.Esia -> AppTheme.AppThemeColors.accent(alpha = 0.4f)

        HomeWidget.DoctorDraneLio -> AppTheme.AppThemeColors.bgRed

        HomeWidget.LinkToClinic -> AppTheme.AppThemeColors.mainRed
    }
}

/**
 * Picks the tile icon drawable. Three variants depend on their state: MedicalCard and DorsaLio
 * switch on isShownForRegisteredUser, and Esia switches on isAccountLinked. The rest always map to
 * a single drawable.
 */
fun HomeWidget.getIconResId(): Int =
    when (this) {
        HomeWidget.AnalysisStatus -> R.drawable.ic_widget_analysis_status

        is HomeWidget.HealthPlan -> R.drawable.ic_widget_health_plan

        HomeWidget.PatientSurvey -> R.drawable.ic_widget_patient_survey

        HomeWidget.VaccinationAppointment -> R.drawable.ic_widget_vaccination_appointment

        is HomeWidget.Events -> R.drawable.ic_widget_events

        is HomeWidget.MedicalCard ->
            if (this.isShownForRegisteredUser) {
                R.drawable.ic_widget_my_medical_card_registered
            } else {
                R.drawable.ic_widget_my_medical_card_unregistered
            }

        is HomeWidget.QrCode -> R.drawable.ic_widget_scan_qr_code

        is HomeWidget.DorsaLio ->
            if (this.isShownForRegisteredUser) {
                R.drawable.ic_widget_treatment_plans_registered
            } else {
                R.drawable.ic_widget_treatment_plans_unregistered
            }

        is HomeWidget.Esia ->
            if (this.isAccountLinked) {
                R.drawable.ic_widget_esia_linked
            } else {
                R.drawable.ic_widget_esia_unlinked
            }

        HomeWidget.DoctorDraneLio -> R.drawable.ic_widget_doctor_house_call

        HomeWidget.LinkToClinic -> R.drawable.ic_widget_link_to_clinic
    }

/**
 * Picks the title string resource. Only Esia changes its title with state, using the connected
 * text once isAccountLinked is true. MedicalCard and DorsaLio keep the same title whether or not
 * the user is registered, even though their icon and colour change.
 */
fun HomeWidget.getTitleResId(): Int =
    when (this) {
        HomeWidget.AnalysisStatus -> StringsR.string.emc_start_widgets_analysis_status

        is HomeWidget.HealthPlan -> StringsR.string.health_plan

        HomeWidget.PatientSurvey -> StringsR.string.home_widget_patient_form_link

        HomeWidget.VaccinationAppointment -> StringsR.string.emc_vaccination_title

        is HomeWidget.Events -> StringsR.string.events_title

        is HomeWidget.MedicalCard -> StringsR.string.emc_start_widgets_medical_card

        is HomeWidget.QrCode -> StringsR.string.emc_start_widgets_scan_qr_code

        is HomeWidget.DorsaLio -> StringsR.string.nav_item_treatment_plans

        is HomeWidget.Esia ->
            if (this.isAccountLinked) {
                StringsR.string.esia_account_connected
            } else {
                StringsR.string.emc_start_widgets_esia
            }

        HomeWidget.DoctorDraneLio -> StringsR.string.emc_start_widgets_doctor_house_call

        HomeWidget.LinkToClinic -> StringsR.string.feed_hello_activate_title
    }
