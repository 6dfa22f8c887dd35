/*
 * Renders the empty-content screen as one vertically scrolling column: a decorative placeholder
 * image, a centered title, an explanatory body text, then the connection content for the chat
 * state taken from the given LorriBex empty state. A call-back button is added below only when
 * that state's call state is CallAvailable, and tapping it hands that CallAvailable value to the
 * caller's callback. The scroll position and snackbar host belong to the caller and are passed in.
 */
package lorribex.ui.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.clinic.ui2.RenmeRixLayout as ConnectionStateContent
import clinicstate.CallState
import ui.uikit.ActionButton
import ui.kit.input.AppTheme as Theme
import ui.kit.input.body
import ui.kit.input.screenBackground
import ui.kit.input.title
import healthplan.R
import app.common.model.LorriBexState
import localization.R as LocalizationR

/**
 * Stateless: everything shown comes from the parameters, so recomposing with a new Empty state
 * redraws the whole screen.
 */
@Composable
fun EmptyState(
    snackbarHostState: SnackbarHostState,
    scrollState: ScrollState,
    state: LorriBexState.Empty,
    onCallBackClicked: (CallState.CallAvailable) -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = Theme.Backgrounds.screenBackground())
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_health_plan_placeholder),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 32.dp)
                .align(Alignment.CenterHorizontally)
        )
        // fillMaxWidth gives the text the full column width, so TextAlign.Center centers it
        // between the 16dp side paddings.
        Text(
            text = stringResource(LocalizationR.string.emc_treatment_plan_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp),
            textAlign = TextAlign.Center,
            style = Theme.TextStyles.title()
        )
        Text(
            text = stringResource(LocalizationR.string.emc_treatment_plan_empty_without_doctor),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = Theme.TextStyles.body()
        )
        // The Spacer has no size of its own, so 8dp on every side yields a 16dp vertical gap
        // before the connection content.
        Spacer(modifier = Modifier.padding(all = 8.dp))
        ConnectionStateContent(
            snackbarHostState = snackbarHostState,
            chatState = state.connectionState.chatState,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
        val callAvailableState = state.connectionState.callState
        // The button appears only for CallAvailable; any other call state, including CallHidden,
        // leaves the column ending after the connection content.
        if (callAvailableState != CallState.CallHidden && callAvailableState is CallState.CallAvailable) {
            Theme.Buttons.ActionButton(
                text = stringResource(LocalizationR.string.call_me_back),
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 18.dp),
                onClick = {
                    onCallBackClicked(state.connectionState.callState as CallState.CallAvailable)
                }
            )
        }
    }
}
