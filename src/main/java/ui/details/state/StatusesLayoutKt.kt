/*
 * Draws the status plate on a details screen for one `PaymentScreenState`: a status sentence and a
 * row of up to two action buttons. `StatusLayout` decides whether a plate appears and how the row
 * is split. It also reads the `(first, second)` pair in `statusState.buttons`. `StatusButton`
 * turns one `ButtonAction` into a styled, weighted button wired to one of the caller's callbacks.
 * `deriveStatusText` picks the sentence from the state subtype and the `HistoryMode`. Nothing is
 * stored here: the callbacks are only passed through from `StatusLayout` to each button.
 */
package ui.details.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.state.ButtonAction
import app.booking.state.HistoryMode
import app.booking.state.PaymentScreenState
import app.uikit.plates.UiKitInfoPlateWithButtons
import resources.StringRes
import ui.kit.input.AppTheme
import ui.uikit.ErrorMessage
import ui.uikit.Primary
import ui.uikit.SecondaryButton

/**
 * Emits at most one button into the caller's row, chosen by `action`. `config` is applied as inner
 * padding on secondary-styled buttons but as outer margin on primary-styled ones. The same
 * `PaddingValues` therefore shifts the text for the former and moves the whole button for the
 * latter.
 */
@Composable
private fun StatusButton(
    scope: RowScope,
    action: ButtonAction,
    config: PaddingValues,
    onArchiveClicked: () -> Unit,
    onPayClicked: () -> Unit,
    onRejectClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onApproveClicked: () -> Unit,
    onMoreDetailsClicked: () -> Unit
) {
    // These four actions emit nothing, so the row simply gets no button for them; `StatusLayout`
    // relies on the same four to decide when the first button should take the full width.
    when (action) {
        ButtonAction.DetailsAction.Collapse,
        ButtonAction.DismissAction, ButtonAction.ReturnAction.Reopen,
        ButtonAction.SecondaryAction.Remind -> Unit
        // `with(scope)` is needed because `Modifier.weight` is a `RowScope` extension; every drawn
        // button gets weight 1f, so two buttons split the row equally and a lone one fills it.
        ButtonAction.ArchiveAction -> {
            with(scope) {
                AppTheme.Buttons.SecondaryButton(
                    content = ErrorMessage.TextContent.OnlyText(
                        text = stringResource(StringRes.archive),
                        paddingValues = PaddingValues(horizontal = 8.dp)
                    ),
                    modifier = Modifier.weight(1f),
                    contentPadding = config,
                    onClick = onArchiveClicked
                )
            }
        }
        // `PrimaryAction` is drawn with the secondary style and the decline label, and it reports
        // through `onRejectClicked`.
        ButtonAction.PrimaryAction -> {
            with(scope) {
                AppTheme.Buttons.SecondaryButton(
                    content = ErrorMessage.TextContent.OnlyText(
                        text = stringResource(StringRes.decline),
                        paddingValues = PaddingValues(horizontal = 8.dp)
                    ),
                    modifier = Modifier.weight(1f),
                    contentPadding = config,
                    onClick = onRejectClicked
                )
            }
        }
        // Primary-styled buttons take `config` as `margin` and keep a fixed 8dp horizontal content
        // padding, the reverse of the secondary branches above.
        ButtonAction.ReturnAction.Pay -> {
            with(scope) {
                AppTheme.Buttons.PrimaryScope.Primary(
                    text = stringResource(StringRes.pay),
                    modifier = Modifier.weight(1f),
                    margin = config,
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    onClick = onPayClicked
                )
            }
        }

        ButtonAction.SecondaryAction.Cancel -> {
            with(scope) {
                AppTheme.Buttons.SecondaryButton(
                    content = ErrorMessage.TextContent.OnlyText(
                        text = stringResource(StringRes.cancel),
                        paddingValues = PaddingValues(horizontal = 8.dp)
                    ),
                    modifier = Modifier.weight(1f),
                    contentPadding = config,
                    onClick = onCancelClicked
                )
            }
        }
        ButtonAction.CallAction -> {
            with(scope) {
                AppTheme.Buttons.PrimaryScope.Primary(
                    text = stringResource(StringRes.events_action_confirm),
                    modifier = Modifier.weight(1f),
                    margin = config,
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    onClick = onApproveClicked
                )
            }
        }
        is ButtonAction.RetryAction -> {
            // `RetryAction` is matched by type, so any instance shows the add-card label; it
            // reuses `onPayClicked` rather than having its own callback.
            with(scope) {
                AppTheme.Buttons.PrimaryScope.Primary(
                    text = stringResource(StringRes.add_card),
                    modifier = Modifier.weight(1f),
                    margin = config,
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    onClick = onPayClicked
                )
            }
        }
        // Unlike the other primary buttons, this one uses 16dp horizontal content padding instead
        // of 8dp.
        ButtonAction.DetailsAction.MoreDetails -> {
            with(scope) {
                AppTheme.Buttons.PrimaryScope.Primary(
                    text = stringResource(StringRes.more),
                    modifier = Modifier.weight(1f),
                    margin = config,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    onClick = onMoreDetailsClicked
                )
            }
        }
    }
}

/**
 * Shows a status plate only for the five payment and approval subtypes. `Hidden` and `Personal`
 * produce no UI at all. The button slot's receiver is passed as `scope` to `StatusButton`, which
 * places the buttons side by side in that row.
 */
@Composable
fun StatusLayout(
    mode: HistoryMode,
    statusState: PaymentScreenState,
    onArchivedClicked: () -> Unit,
    onPayClicked: () -> Unit,
    onRejectClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onApproveClicked: () -> Unit,
    onMoreDetailsClicked: () -> Unit
) {
    // Each visible subtype is expected to carry a `buttons` pair whose `first` is always present
    // and whose `second` may be null.
    when (statusState) {
        is PaymentScreenState.ApprovedPayment,
        is PaymentScreenState.ApprovalStatus,
        is PaymentScreenState.ClinicPayment,
        is PaymentScreenState.Completed,
        is PaymentScreenState.Cancelled -> {
            UiKitInfoPlateWithButtons(
                text = deriveStatusText(statusState, mode),
                button = {
                    // When the second action draws no button, the first one takes the whole row.
                    when (val second = statusState.buttons.second) {
                        // A null `second` and the four actions that `StatusButton` ignores are
                        // handled identically here, so a trailing no-op action never leaves an
                        // empty half of the row.
                        null, ButtonAction.DetailsAction.Collapse,
                        ButtonAction.DismissAction, ButtonAction.ReturnAction.Reopen,
                        ButtonAction.SecondaryAction.Remind -> {
                            // The single button gets 16dp on start, end and bottom. For example, a
                            // `Pay` first action becomes a primary button with 16dp outer margins
                            // on both sides, filling the rest of the row width.
                            StatusButton(
                                scope = this,
                                action = statusState.buttons.first,
                                config = PaddingValues(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                ),
                                onArchiveClicked = onArchivedClicked,
                                onPayClicked = onPayClicked,
                                onRejectClicked = onRejectClicked,
                                onCancelClicked = onCancelClicked,
                                onApproveClicked = onApproveClicked,
                                onMoreDetailsClicked = onMoreDetailsClicked
                            )
                        }
                        ButtonAction.ArchiveAction,
                        ButtonAction.PrimaryAction,
                        is ButtonAction.RetryAction,
                        ButtonAction.CallAction,
                        ButtonAction.DetailsAction.MoreDetails,
                        ButtonAction.ReturnAction.Pay,
                        ButtonAction.SecondaryAction.Cancel -> {
                            // Two-button case: the first button gets start and bottom padding
                            // only, and the second gets end and bottom only. The row's outer edges
                            // keep 16dp, while `config` adds no padding between the two halves.
                            // Note that if `first` itself is a no-op action, only the second
                            // button appears, and it still takes its weighted space.
                            StatusButton(
                                scope = this,
                                action = statusState.buttons.first,
                                config = PaddingValues(
                                    start = 16.dp,
                                    bottom = 16.dp,
                                ),
                                onArchiveClicked = onArchivedClicked,
                                onPayClicked = onPayClicked,
                                onRejectClicked = onRejectClicked,
                                onCancelClicked = onCancelClicked,
                                onApproveClicked = onApproveClicked,
                                onMoreDetailsClicked = onMoreDetailsClicked
                            )
                            // `second` is smart-cast to a non-null `ButtonAction` here because the
                            // null case was matched in the branch above.
                            StatusButton(
                                scope = this,
                                action = second,
                                config = PaddingValues(
                                    end = 16.dp,
                                    bottom = 16.dp,
                                ),
                                onArchiveClicked = onArchivedClicked,
                                onPayClicked = onPayClicked,
                                onRejectClicked = onRejectClicked,
                                onCancelClicked = onCancelClicked,
                                onApproveClicked = onApproveClicked,
                                onMoreDetailsClicked = onMoreDetailsClicked
                            )
                        }
                    }
                }
            )
        }
        is PaymentScreenState.Hidden,
        is PaymentScreenState.Personal -> Unit
    }
}

@Composable
fun deriveStatusText(state: PaymentScreenState, mode: HistoryMode): String = when (state) {
    is PaymentScreenState.Cancelled -> when (mode) {
        // In `Actual` mode the wording depends on `hasDiagnosticText`: true selects the
        // cabinet-cancel text and false the doctor-cancel text.
        HistoryMode.Actual -> if (state.hasDiagnosticText) {
            stringResource(StringRes.event_details_status_canceled_cabinet)
        } else {
            stringResource(StringRes.event_details_status_canceled_doctor)
        }
        // In `Archive` mode `hasDiagnosticText` is ignored and every cancellation shows the same
        // text.
        HistoryMode.Archive -> stringResource(StringRes.your_appointment_canceled)
    }
    is PaymentScreenState.Personal, is PaymentScreenState.Hidden -> ""
    is PaymentScreenState.Completed -> stringResource(StringRes.your_appointment_confirmed)
    is PaymentScreenState.ClinicPayment -> when (state) {
        is PaymentScreenState.ClinicPayment.ApprovedByClinic -> {
            // The same resource is used for `ApprovedPayment.ApprovedByClinic` below, so changing
            // it affects both subtypes.
            stringResource(StringRes.event_details_status_required_payment)
        }
        is PaymentScreenState.ClinicPayment.ApprovedByClinicPaid -> {
            stringResource(StringRes.event_details_status_confirmed)
        }
        is PaymentScreenState.ClinicPayment.ApprovedByClinicUnpaid -> {
            stringResource(StringRes.event_details_status_deferred_payment)
        }
        is PaymentScreenState.ClinicPayment.CardNotAdded -> {
            stringResource(StringRes.event_details_status_card_required)
        }
        is PaymentScreenState.ClinicPayment.PaymentMethodNotChosen -> {
            stringResource(StringRes.event_details_no_primary_cards)
        }
        is PaymentScreenState.ClinicPayment.NotApprovedByClinic -> {
            stringResource(StringRes.event_details_your_status_request_from_patient)
        }
        is PaymentScreenState.ClinicPayment.PaymentError -> {
            stringResource(StringRes.deferred_payment_hold_error)
        }
        is PaymentScreenState.ClinicPayment.PaymentUndefined -> {
            // `PaymentUndefined` shares this resource with
            // `ApprovedPayment.ApprovedByPatientNotPaid`.
            stringResource(StringRes.event_payment_error_false_positive)
        }
    }
    is PaymentScreenState.ApprovedPayment -> when (state) {
        is PaymentScreenState.ApprovedPayment.ApprovedByAll -> {
            stringResource(StringRes.event_details_status_confirmed_prepaid)
        }
        is PaymentScreenState.ApprovedPayment.ApprovedByClinic -> {
            stringResource(StringRes.event_details_status_required_payment)
        }
        is PaymentScreenState.ApprovedPayment.ApprovedByPatientNotPaid -> {
            stringResource(StringRes.event_payment_error_false_positive)
        }
        is PaymentScreenState.ApprovedPayment.ApprovedByPatientPaid -> {
            // This resource is also used by `ClinicPayment.NotApprovedByClinic` and
            // `ApprovalStatus.ApprovedByPatient`; three different states therefore read the same
            // on screen.
            stringResource(StringRes.event_details_your_status_request_from_patient)
        }
    }
    is PaymentScreenState.ApprovalStatus -> when (state) {
        is PaymentScreenState.ApprovalStatus.ApprovedByAll -> {
            // Shares its text with `Completed`, so a fully approved appointment and a completed
            // one display the same sentence.
            stringResource(StringRes.your_appointment_confirmed)
        }
        is PaymentScreenState.ApprovalStatus.ApprovedByClinic -> {
            stringResource(StringRes.event_details_status_request_to_patient)
        }
        is PaymentScreenState.ApprovalStatus.ApprovedByPatient -> {
            stringResource(StringRes.event_details_your_status_request_from_patient)
        }
    }
}
