/*
 * Shows a clinic contact section, or nothing at all. The public entry point checks the contact
 * state and, for a ClinicContact, passes every callback unchanged to a private renderer. That
 * renderer stacks a heading, the clinic card and, only when the clinic has branches, a button for
 * viewing all branches.
 */
package app.clinic.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import clinicstate.CallState
import app.clinic.state.ClinicContactState
import app.resources.StringRes
import app.ui.state.CardSpec.Content.CardModel
import ui.kit.input.AppTheme
import ui.kit.input.title1
import ui.uikit.SecondaryTextButton

@Composable
fun ClinicWithContactLayout(
    snackbarHostState: SnackbarHostState,
    clinicContactState: ClinicContactState,
    onClinicClicked: (CardModel) -> Unit,
    onShowAllClinicsClicked: () -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
) {
    // Empty draws nothing, so the section takes no space on screen.
    when (clinicContactState) {
        ClinicContactState.Empty -> {}
        is ClinicContactState.ClinicContact -> renderClinicState(
            snackbarHostState = snackbarHostState,
            clinic = clinicContactState,
            onClinicClicked = onClinicClicked,
            onShowAllClinicsClicked = onShowAllClinicsClicked,
            onCallClicked = onCallClicked,
        )
    }
}

@Composable
private fun renderClinicState(
    snackbarHostState: SnackbarHostState,
    clinic: ClinicContactState.ClinicContact,
    onClinicClicked: (CardModel) -> Unit,
    onShowAllClinicsClicked: () -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp top padding adds to the Column's own 16dp, so the heading sits 32dp below the
        // section's top edge.
        Text(
            stringResource(StringRes.clinic),
            style = AppTheme.AppThemeColors.title1(),
            modifier = Modifier.padding(top = 16.dp),
        )
        // The card gets empty composeLayout and additionalContent lambdas, so it shows no extra
        // content here, and clicks and call taps go straight to the caller's callbacks.
        ClinicCardLayout(
            modifier = Modifier,
            clinic,
            snackbarHostState = snackbarHostState,
            onClick = onClinicClicked,
            onCallClicked = onCallClicked,
            composeLayout = { },
            additionalContent = { },
        )
        if (clinic.hasBranches()) {
            // Zero content padding keeps the button text on the same start edge as the heading and
            // the card.
            AppTheme.SecondaryButtonStyle.SecondaryTextButton(
                text = stringResource(StringRes.campaigns_view_all_branches),
                contentPadding = PaddingValues(),
                onClick = { onShowAllClinicsClicked() },
            )
        }
    }
}
