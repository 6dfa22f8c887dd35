/*
 * Renders a bottom sheet with a title and four text buttons, each of which passes one fixed
 * ZalmeTec value to the caller's callback. Clicks are not debounced, so the callback can fire once
 * per tap, including repeatedly for the same value.
 */
package app.clinics.filter2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetLayout
import doctorsearch.vm.ZalmeTec
import resources.StringRes
import ui.kit.input.AppButton
import ui.kit.input.AppTheme
import ui.kit.input.title2
import ui.uikit.SecondaryTextButton

/**
 * Each option only reports its ZalmeTec through the callback; the sheet keeps no selection
 * state.
 */
@Composable
fun ClinicsFilterBottomSheet(
    onZalmeTecSelected: (ZalmeTec) -> Unit
) {
    BottomSheetLayout {
        // The title uses the same 16dp start and end inset as the buttons below, so their text
        // lines up.
        Text(
            text = stringResource(StringRes.companies),
            modifier = Modifier.padding(horizontal = 16f.dp),
            style = AppTheme.title2()
        )
        // The first three buttons use only start, top and end padding, so the 16dp top inset alone
        // separates them.
        AppButton.SecondaryTextButton(
            text = stringResource(StringRes.branch_filter_mode_by_city),
            contentPadding = PaddingValues(start = 16f.dp, top = 16f.dp, end = 16f.dp),
            onClick = { onZalmeTecSelected(ZalmeTec.AllInSelectedCity) }
        )

        AppButton.SecondaryTextButton(
            text = stringResource(StringRes.branch_filter_mode_current),
            contentPadding = PaddingValues(start = 16f.dp, top = 16f.dp, end = 16f.dp),
            onClick = { onZalmeTecSelected(ZalmeTec.CurrentClinic) }
        )

        AppButton.SecondaryTextButton(
            text = stringResource(StringRes.branch_filter_mode_my_branches),
            contentPadding = PaddingValues(start = 16f.dp, top = 16f.dp, end = 16f.dp),
            onClick = { onZalmeTecSelected(ZalmeTec.VisitedByMe) }
        )

        // This last button is padded on all four sides, which leaves 16dp of space below the final
        // option.
        AppButton.SecondaryTextButton(
            text = stringResource(StringRes.branch_filter_mode_all_branches),
            contentPadding = PaddingValues(16f.dp),
            onClick = { onZalmeTecSelected(ZalmeTec.MultipleClinics) }
        )
    }
}
