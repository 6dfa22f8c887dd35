/*
 * Renders a referral details screen as a scrollable sheet with an elevated bottom panel of
 * actions. The sheet shows the referral's header, title, doctor, date and attached files.
 * renderReferralDetails is the public entry point. It sends state.referral to the sheet and
 * state.ctaPanelState to the panel, and passes every user callback on to the panel unchanged. The
 * panel switches between loading, contact-and-booking, error and GarneZo variants, so callers
 * change it only by supplying a new panel state.
 */
package referral.details.states

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import clinicstate.CallState
import clinicstate.ClinicContactButtonState
import clinicstate.ChatState2 as CustomChatState
import app.clinic.ui2.ClinicContactWithAppointmentLayout
import app.medical.MedicalRecordModel as MedicalRecord
import app.referral.ui.ReferralDateText as DisplayReferralDate
import app.referral.ui.ReferralStatusText
import app.referrals.state.ReferralListState.MedicalReferral
import app.referrals.state.ReferralButtonState
import app.ui.state.CtaButtonState as ButtonState
import bottomsheet.BottomSheetLayoutWithBottomPanel
import files.compose.FileListBlock
import referral.details.vm.CtaPanelState
import referral.details.vm.ReferralDetailsState
import referrals.R as ReferralsR
import strings.R
import ui.kit.input.AppTheme
import ui.kit.input.Label
import ui.kit.input.body
import ui.kit.input.heading
import ui.kit.input.textGrey
import ui.uikit.Primary as ActionButton
import ui.uikit.ErrorMessage
import ui.uikit.SecondaryButton
import ui.uikit.SecondaryTextButton

/**
 * Picks one panel body per CtaPanelState variant and forwards the matching callback for each.
 * Variants that carry data, such as ContactsAndBooking and GoToGarneZo, read it from the
 * ctaPanelState lambda parameter rather than from the outer state.
 */
@Composable
private fun CtaPanel(
    snackbarHostState: SnackbarHostState,
    state: CtaPanelState,
    onRetryClicked: () -> Unit,
    onOpenGarneZoClicked: (MedicalRecord) -> Unit,
    onCustomChatClicked: () -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
    onAppointmentClicked: () -> Unit
) {
    // Crossfade only when the kind of panel state changes, not on every new instance
    updateTransition(targetState = state, label = null).Crossfade(
        contentKey = { it::class }
    ) { ctaPanelState ->
        when (ctaPanelState) {
            // Shows a primary button in its loading state with empty text and a no-op click, so
            // taps do nothing until the panel state changes.
            CtaPanelState.Loading -> {
                AppTheme.Button.ActionButton(
                    text = "",
                    state = ButtonState.Loading,
                    onClick = {}
                )
            }
            is CtaPanelState.ContactsAndBooking -> {
                // Builds one ClinicContactButtons value from the state's parts. The chat slot is
                // always ChatHidden, and the state's chatState fills the message slot.
                // onCustomChatClicked is still passed as onChatClicked, so the shown message
                // button and the chat callback go together.
                ClinicContactWithAppointmentLayout(
                    snackbarHostState = snackbarHostState,
                    clinicContactButtonState = ClinicContactButtonState.ClinicContactButtons(
                        chat = CustomChatState.ChatHidden,
                        call = ctaPanelState.callState,
                        message = ctaPanelState.chatState,
                        appointment = ctaPanelState.appointmentState
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onMakeAppointmentClicked = onAppointmentClicked,
                    onChatClicked = onCustomChatClicked,
                    onCallClicked = onCallClicked,
                )
            }
            // The retry content is remembered without keys, so it is built once while this branch
            // stays composed. Its own action is empty; the retry itself goes through the button's
            // onClick.
            CtaPanelState.ErrorLoading -> {
                AppTheme.Button.SecondaryButton(
                    content = remember { ErrorMessage.RetryAction {} },
                    enabled = true,
                    onClick = onRetryClicked
                )
            }
            is CtaPanelState.GoToGarneZo -> {
                // The click hands the medical record held by this GoToGarneZo state to the caller,
                // which decides how to open it.
                AppTheme.Button.SecondaryTextButton(text = stringResource(R.string.emcmos_health_plan_garnezo),
                    onClick = { onOpenGarneZoClicked(ctaPanelState.relatedMedicalCardRecord) })
            }
        }
    }
}

/**
 * Lays out the referral body in a vertically scrolling column, so long titles or long file lists
 * stay reachable inside the sheet.
 */
@Composable
private fun renderDetails(
    referral: MedicalReferral
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header row holds up to two items: the preparation label and the status text.
            // Either one, both or neither may appear.
            if(referral.isPreparationRequired) {
                AppTheme.AppThemeComponents.Label(
                    text = stringResource(R.string.preparation_required),
                    color = AppTheme.Colors.textGrey,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
            val status = referral.statusInDetails
            // Only an ActionButtonState status is drawn. Any other status leaves this slot empty.
            if(status is ReferralButtonState.ActionButtonState) {
                ReferralStatusText(
                    referralStatus = status,
                    isYearShown = referral.isReferralDateYearShown,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
        // The top padding uses the same two conditions as the header row above. It is 8dp when the
        // row shows something and 0dp when it is empty, so if one condition changes, the other
        // must change with it.
        Text(
            text = referral.referralTitle,
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = if(referral.isPreparationRequired || referral.statusInDetails is ReferralButtonState.ActionButtonState) 8.dp else 0.dp),
            style = AppTheme.Typography.heading(),
        )
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(ReferralsR.drawable.ic_referral),
                contentDescription = null
            )
            Column(
                modifier = Modifier.padding(start = 24.dp)
            ) {
                // The localized prefix is joined to the doctor name with one space. The joined
                // string is cached and rebuilt only when doctorName changes.
                val from = stringResource(R.string.health_plan_from)
                Text(
                    text = remember(referral.doctorName) { from + " " + referral.doctorName },
                    style = AppTheme.Typography.body(),
                )
                DisplayReferralDate(
                    referral = referral
                )
            }
        }
        // When files exist, a Documents heading and the file list follow. When there are none, a
        // 24dp spacer keeps a gap at the bottom of the sheet.
        if(referral.files.isNotEmpty()) {
            Text(
                text = stringResource(R.string.documents),
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
                style = AppTheme.Typography.heading(),
            )
            FileListBlock(fileItems = referral.files)
        } else {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
fun renderReferralDetails(
    snackbarHostState: SnackbarHostState,
    state: ReferralDetailsState,
    onRetryClicked: () -> Unit,
    onOpenGarneZoClicked: (MedicalRecord) -> Unit,
    onCustomChatClicked: () -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
    onAppointmentClicked: () -> Unit
) {
    // The callbacks are passed to CtaPanel by position, so they must stay in the same order as
    // CtaPanel's parameters. Most of them are plain functions, so swapping two would still compile
    // and only misroute clicks.
    BottomSheetLayoutWithBottomPanel(
        sheetContent = {
            renderDetails(referral = state.referral)
        },
        elevatedPanelContent = {
            CtaPanel(snackbarHostState, state.ctaPanelState, onRetryClicked, onOpenGarneZoClicked, onCustomChatClicked, onCallClicked, onAppointmentClicked)
        }
    )
}
