/*
 * Decides which pair of actions an appointment's payment screen shows. It returns a
 * PaymentScreenState whose variant and action pair depend on the appointment's status, its payment
 * flags, the viewer's access and a config switch. buttonsForMode and buttonsForFamilyUser are the
 * entry points, and both send Archive mode straight to buttonsForStatus. For Actual mode they
 * choose among three mappings: status only, advance payment (buttonsForStatusWithPay) or deferred
 * payment (buttonsForPayment). Nothing is kept between calls; each function reads the receiver's
 * properties and its arguments and builds a new result.
 */
package app.booking.buttons

import app.booking.state.ButtonAction.CallAction
import app.booking.state.ButtonAction.ArchiveAction as CancelAction
import app.booking.state.ButtonAction.DismissAction
import app.booking.state.ButtonAction.DetailsAction.MoreDetails as DiagnosticInfoAction
import app.booking.state.ButtonAction.PrimaryAction
import app.booking.state.ButtonAction.RetryAction
import app.booking.state.ButtonAction.ReturnAction
import app.booking.state.ButtonAction.ReturnAction.Pay as Standard
import app.booking.state.ButtonAction.ReturnAction.Reopen as ViewOnly
import app.booking.state.ButtonAction.SecondaryAction
import app.booking.state.ButtonAction.SecondaryAction.Cancel as EventCancel
import app.booking.state.ButtonAction.SecondaryAction.Remind as NoEventCancel
import app.booking.state.HistoryMode
import app.booking.state.PaymentScreenState
import app.payment.models.PaymentDetails
import app.payment.models.SavedCard
import appointment.model2.AppointmentStatus
import appointment.model2.AppointmentType2
import appointment.model2.Appointment as BaseViewModel
import me.ondoc.platform.config.JsonConfig
import patient.CardListMode
import patient.FamilyUser

/**
 * Maps status alone to a state, ignoring payment data and config. Every branch uses only
 * DismissAction and DiagnosticInfoAction, and the three request or payment statuses all collapse
 * to Hidden. The when is the returned expression and has no else, so a new AppointmentStatus value
 * will not compile until it is handled here.
 */
fun BaseViewModel.buttonsForStatus(): PaymentScreenState {
    return when (this.status) {
        AppointmentStatus.CONFIRMED,
        AppointmentStatus.COMPLETED -> PaymentScreenState.Completed(
                DismissAction to DismissAction
        )
        // hasDiagnosticText is fixed to false here, unlike the Cancelled states built from a
        // caller's flag.
        AppointmentStatus.CANCELED -> PaymentScreenState.Cancelled(
                DiagnosticInfoAction to DismissAction,
                hasDiagnosticText = false,
        )
        AppointmentStatus.REMINDER,
        AppointmentStatus.PERSONAL -> PaymentScreenState.Personal(
                DismissAction to DismissAction,
        )
        AppointmentStatus.REQUEST_FROM_PATIENT,
        AppointmentStatus.REQUIRED_PAYMENT,
        AppointmentStatus.REQUEST_TO_PATIENT -> PaymentScreenState.Hidden(
                DismissAction to DismissAction
        )
    }
}

fun BaseViewModel.buttonsForPayment(hasCards: Boolean, paymentDetails: PaymentDetails, cancelButtonState: SecondaryAction, payButtonState: ReturnAction, hasDiagnosticText: Boolean): PaymentScreenState {
    // True only when paymentDate is non-null and its text is not blank. A null date, or one that
    // prints as whitespace, counts as unpaid, so CONFIRMED then gives ApprovedByClinicUnpaid.
    val hasPaymentDate = paymentDetails.paymentDate?.toString()?.isNotBlank() == true

    // The undefined-payment check runs before the status switch, so it wins for every status,
    // including CANCELED and COMPLETED.
    if (isPaymentUndefined) {
        return PaymentScreenState.ClinicPayment.PaymentUndefined(
                cancelButtonState to DismissAction
        )
    }
    return when (status) {
        AppointmentStatus.CONFIRMED -> {
            if (hasPaymentDate) {
                PaymentScreenState.ClinicPayment.ApprovedByClinicPaid(
                        cancelButtonState to DismissAction,
                )
            } else {
                PaymentScreenState.ClinicPayment.ApprovedByClinicUnpaid(
                        PrimaryAction to DismissAction
                )
            }
        }
        AppointmentStatus.REQUIRED_PAYMENT -> {
            // hasCards only picks between the two card-related states; both carry the same
            // PrimaryAction to RetryAction pair.
            if (hasCards)
                PaymentScreenState.ClinicPayment.PaymentMethodNotChosen(
                        PrimaryAction to RetryAction
                )
            else
                PaymentScreenState.ClinicPayment.CardNotAdded(
                        PrimaryAction to RetryAction
                )
        }
        AppointmentStatus.CANCELED -> {
            PaymentScreenState.Cancelled(
                    CancelAction to DiagnosticInfoAction,
                    hasDiagnosticText = hasDiagnosticText,
            )
        }
        AppointmentStatus.REQUEST_FROM_PATIENT -> {
            PaymentScreenState.ClinicPayment.NotApprovedByClinic(
                    cancelButtonState to DismissAction,
            )
        }
        // This is the only branch that uses payButtonState, so the caller's view-only or standard
        // return action appears only for REQUEST_TO_PATIENT.
        AppointmentStatus.REQUEST_TO_PATIENT -> {
            PaymentScreenState.ClinicPayment.ApprovedByClinic(
                    PrimaryAction to payButtonState
            )
        }
        AppointmentStatus.COMPLETED -> {
            PaymentScreenState.Completed(
                    cancelButtonState to DismissAction
            )
        }
        AppointmentStatus.REMINDER,
        AppointmentStatus.PERSONAL -> {
            PaymentScreenState.Personal(
                    DismissAction to DismissAction
            )
        }
    }
}

fun BaseViewModel.buttonsForMode(mode: HistoryMode, jsonConfig: JsonConfig, hasDiagnosticText: Boolean): PaymentScreenState {
    // The config switch chooses between the two SecondaryAction values, and the result is used
    // only in the CONFIRMED and COMPLETED branches below.
    val cancelButtonState = if (jsonConfig.isEventCancelEnabled) EventCancel else NoEventCancel

    when (mode) {
        HistoryMode.Archive -> return buttonsForStatus()
        HistoryMode.Actual -> {
            //Состояние визита влияет на кнопки.
            return if (isClinicApproved) {
                // Once the clinic has approved, Actual mode shows the same status-only buttons as
                // Archive, so the branches below apply only to visits without clinic approval.
                buttonsForStatus()
            } else when (this.status) {
                AppointmentStatus.CONFIRMED -> PaymentScreenState.ApprovalStatus.ApprovedByAll(
                        cancelButtonState to DismissAction)
                AppointmentStatus.CANCELED -> PaymentScreenState.Cancelled(
                        CancelAction to DiagnosticInfoAction,
                        hasDiagnosticText = hasDiagnosticText,
                )
                AppointmentStatus.REQUIRED_PAYMENT -> PaymentScreenState.Hidden(
                        DismissAction to DismissAction
                )
                AppointmentStatus.REQUEST_FROM_PATIENT -> PaymentScreenState.ApprovalStatus.ApprovedByPatient(
                        PrimaryAction to DismissAction,
                )
                AppointmentStatus.COMPLETED ->
                    PaymentScreenState.Completed(
                            cancelButtonState to DismissAction)
                AppointmentStatus.REMINDER,
                AppointmentStatus.PERSONAL -> PaymentScreenState.Personal(
                        DismissAction to DismissAction,
                )
                // REQUEST_TO_PATIENT is the only branch in this file that offers CallAction.
                AppointmentStatus.REQUEST_TO_PATIENT -> PaymentScreenState.ApprovalStatus.ApprovedByClinic(
                        PrimaryAction to CallAction
                )
            }
        }
    }
}

fun BaseViewModel.buttonsForFamilyUser(mode: HistoryMode, jsonConfig: JsonConfig, paymentDetails: PaymentDetails, savedCards: List<SavedCard>, familyUser: FamilyUser): PaymentScreenState {
    val cancelButtonValue = if (jsonConfig.isEventCancelEnabled) EventCancel else NoEventCancel
    // ViewOnly needs both conditions: events access VIEW and finances access other than EDIT. For
    // example, VIEW events with EDIT finances still gets Standard.
    val returnValue = if (familyUser.eventsAccess == FamilyUser.EventsAccess.VIEW && familyUser.financesAccess != CardListMode.EDIT) ViewOnly else Standard
    val manualPaymentAllowed = paymentDetails.deferredPayment?.manualPaymentAllowed == true
    val isSavedCard = savedCards.isNotEmpty()
    // Only CABINET appointments give true. The when has no else, so a new AppointmentType2 value
    // must be classified here before this compiles.
    val canCancel = when (type) {
        AppointmentType2.REMINDER,
        AppointmentType2.USER,
        AppointmentType2.CHAT,
        AppointmentType2.VISIT,
        AppointmentType2.VIDEO,
        -> false
        AppointmentType2.CABINET -> true
    }
    when (mode) {
        HistoryMode.Archive -> return buttonsForStatus()
        HistoryMode.Actual -> {
            // Order matters here. hasApprovedPayment is checked first, then manualPaymentAllowed,
            // and only when both are false does paymentType choose between ADVANCE and DEFERRED.
            // As a result, manual payment takes the advance-style mapping even when the payment
            // type is DEFERRED.
            return when {
                hasApprovedPayment ->
                    when (isPaymentUndefined) {
                        // With an approved payment, an undefined payment offers only the cancel
                        // and dismiss actions. Otherwise PaymentError keeps the return action and
                        // records whether manual payment is allowed.
                        true -> PaymentScreenState.ClinicPayment.PaymentUndefined(
                                cancelButtonValue to DismissAction
                        )
                        else -> PaymentScreenState.ClinicPayment.PaymentError(
                                cancelButtonValue to returnValue,
                                isManualPayment = manualPaymentAllowed,
                        )
                    }
                manualPaymentAllowed -> buttonsForStatusWithPay(cancelButtonValue, returnValue, canCancel)
                else -> when (paymentDetails.paymentType) {
                    PaymentDetails.PaymentType.ADVANCE -> buttonsForStatusWithPay(cancelButtonValue, returnValue, canCancel)
                    // isSavedCard is true when at least one saved card exists; for
                    // REQUIRED_PAYMENT it picks PaymentMethodNotChosen over CardNotAdded.
                    PaymentDetails.PaymentType.DEFERRED -> buttonsForPayment(isSavedCard, paymentDetails, cancelButtonValue, returnValue, canCancel)
                }
            }
        }
    }
}

fun BaseViewModel.buttonsForStatusWithPay(cancelButtonState: SecondaryAction, payButtonState: ReturnAction, hasDiagnosticText: Boolean): PaymentScreenState {
    // As in buttonsForPayment, an undefined payment overrides status; here it yields
    // ApprovedByPatientNotPaid for every status.
    if (isPaymentUndefined) return PaymentScreenState.ApprovedPayment.ApprovedByPatientNotPaid(
            cancelButtonState to DismissAction,
    )
    return when (status) {
        AppointmentStatus.CONFIRMED -> PaymentScreenState.ApprovedPayment.ApprovedByAll(
                cancelButtonState to DismissAction)
        AppointmentStatus.CANCELED -> PaymentScreenState.Cancelled(
                CancelAction to DiagnosticInfoAction,
                hasDiagnosticText = hasDiagnosticText,)
        // REQUIRED_PAYMENT and REQUEST_TO_PATIENT share the same ApprovedByClinic state with the
        // pay action.
        AppointmentStatus.REQUIRED_PAYMENT -> PaymentScreenState.ApprovedPayment.ApprovedByClinic(PrimaryAction to payButtonState)
        AppointmentStatus.REQUEST_FROM_PATIENT -> PaymentScreenState.ApprovedPayment.ApprovedByPatientPaid(cancelButtonState to DismissAction)
        AppointmentStatus.COMPLETED ->
            PaymentScreenState.Completed(cancelButtonState to DismissAction, )
        AppointmentStatus.REMINDER,
        AppointmentStatus.PERSONAL -> PaymentScreenState.Personal(
                DismissAction to DismissAction)
        AppointmentStatus.REQUEST_TO_PATIENT -> PaymentScreenState.ApprovedPayment.ApprovedByClinic(PrimaryAction to payButtonState)
    }
}
