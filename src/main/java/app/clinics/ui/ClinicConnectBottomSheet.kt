/*
 * Renders the add-clinic bottom sheet: a title followed by up to three action buttons, each shown
 * only when its flag in ClinicConnectState is true. The composable holds no state of its own, so
 * the caller decides visibility through the state and handles each click through its own callback.
 * When all three flags are false, only the title appears.
 */
package app.clinics.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetLayout
import nornelin.NorneLinState.Sheet.ClinicConnectState
import ui.kit.input.AppTheme.AppThemeButtons
import ui.kit.input.AppTheme.AppThemeTypography
import ui.kit.input.title2
import ui.uikit.SecondaryTextButton
import wu.StringRes

@Composable
fun ClinicConnectBottomSheetLayout(
    state: ClinicConnectState,
    onAddToFavoriteClicked: () -> Unit,
    onEnterCodeClicked: () -> Unit,
    onFindClinicClicked: () -> Unit
) {
    BottomSheetLayout {
        // This one 16 dp value is the title's start and bottom inset and each button's start, end
        // and bottom content padding.
        val spacing = 16.dp
        // The padding arguments are start, top, end and bottom, so the title is inset 16 dp from
        // the start and sits 16 dp above the first button.
        Text(
            text = stringResource(StringRes.adding_clinic),
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacing, 0.dp, 0.dp, spacing),
            style = AppThemeTypography.title2()
        )
        if (state.isFavoriteVisible) {
            SecondaryTextButton(
                style = AppThemeButtons,
                text = stringResource(StringRes.clinic_add_to_favorite),
                contentPadding = PaddingValues(
                    spacing, 0.dp, spacing, spacing,
                ),
                onClick = onAddToFavoriteClicked
            )
        }
        if (state.isAttachVisible) {
            SecondaryTextButton(
                style = AppThemeButtons,
                text = if (state.isConnectMode) {
                    // Only the label depends on isConnectMode; either way the click goes to
                    // onEnterCodeClicked.
                    stringResource(StringRes.connect_to_company)
                } else {
                    stringResource(StringRes.attach_to_clinic)
                },
                contentPadding = PaddingValues(
                    spacing, 0.dp, spacing, spacing,
                ),
                onClick = onEnterCodeClicked
            )
        }
        if (state.isFindVisible) {
            SecondaryTextButton(
                style = AppThemeButtons,
                text = stringResource(StringRes.find_my_clinic),
                contentPadding = PaddingValues(
                    spacing, 0.dp, spacing, spacing,
                ),
                onClick = onFindClinicClicked
            )
        }
    }
}
