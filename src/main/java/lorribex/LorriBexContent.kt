/*
 * Draws the loaded health strategy as one scrolling column of sections and buttons, passing each
 * tap to the caller's callbacks. The goals section and the chat and call buttons appear only when
 * the state allows them.
 */
package lorribex

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.model.GoalsState
import app.common.model.LorriBexState
import clinicstate.CallState
import ui.kit.input.AppTheme
import ui.kit.input.screenBackground
import ui.kit.input.subtitle
import ui.kit.input.title
import ui.resources.R

/**
 * The loaded strategy: its period, the health plan, the goals (when shown), the curator with the
 * notes, and the manager with chat and call-back buttons.
 */
@Composable
fun LorriBexContent(
    scrollState: ScrollState,
    state: LorriBexState.Loaded,
    onHealthPlanClicked: () -> Unit,
    onGoalsClicked: () -> Unit,
    onNotesClicked: () -> Unit,
    onChatClicked: () -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
) {
    // The horizontal padding comes after verticalScroll, so it insets the scrolled content while
    // the background still covers the full screen.
    Column(
        modifier = Modifier
            .background(color = AppTheme.Colors.screenBackground())
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp)
    ) {
        // The period text is the localized prefix, a space, and the start and end values joined by
        // " - ", printed as the state gives them.
        Section(
            title = stringResource(R.string.health_plan),
            text = stringResource(R.string.health_plan_from) +
                " ${state.progressState.startDate} - ${state.progressState.endDate}",
            onClick = onHealthPlanClicked,
        )
        val goals = state.goalsState
        // Copying goalsState into a local lets the Visible check smart-cast it, so updatedAt is
        // read from the same value the check matched.
        if (goals is GoalsState.Visible) {
            Section(
                title = stringResource(R.string.emcmos_health_plan_goals),
                text = stringResource(R.string.emcmos_health_plan_goals_updated) + " ${goals.updatedAt}",
                onClick = onGoalsClicked,
            )
        }
        Section(
            title = state.curatorState.fullName,
            text = state.curatorState.categories,
            onClick = onNotesClicked,
        )
        // The manager section has no subtitle and passes no click handler, so Section leaves it
        // untappable.
        Section(title = state.managerState.fullName, text = null, onClick = null)
        // The chat opens with the manager's phone, so it is offered only when there is one.
        if (state.managerState.phone != null) {
            Button(onClick = onChatClicked, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(text = stringResource(R.string.write_to_chat))
            }
        }
        val callState = state.connectionState.callState
        // Only CallAvailable shows the button, and that matched instance is handed to
        // onCallClicked with its call details.
        if (callState is CallState.CallAvailable) {
            Button(onClick = { onCallClicked(callState) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(text = stringResource(R.string.call_me_back))
            }
        }
    }
}

@Composable
private fun Section(title: String, text: String?, onClick: (() -> Unit)?) {
    // The clickable modifier is added only when a handler is given, so sections without one take
    // no taps and show no ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
    ) {
        Text(text = title, style = AppTheme.TextStyles.title())
        if (text != null) {
            Text(text = text, style = AppTheme.TextStyles.subtitle())
        }
    }
}
