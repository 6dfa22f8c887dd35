/*
 * Maps an event's flags and status type to the status label shown in the events list. Branches are
 * checked in order: failed payment, then false positive payment, then archived, then the status
 * type. A visible result pairs a string id with a color id, while a hidden one shows no label.
 */
package app.events.status

import app.res.ColorIds
import resources.StringRes

object EventStatusMapper {
fun buildStatus(
    isArchived: Boolean,
    isPaymentFailed: Boolean,
    isFalsePositivePayment: Boolean,
    statusType: EventStatusType,
    levelType: EventStatusLevelType,
): EventStatusUiState = when {
    // A failed payment on a canceled event keeps the canceled text and level color, not the
    // payment error.
    isPaymentFailed && statusType == EventStatusType.CANCELED ->
        EventStatusUiState.VisibleStatus(statusType.textId, levelType.textColor)
    // Any other failed payment wins over archived state and type, so an archived REMINDER with
    // isPaymentFailed shows the red payment error.
    isPaymentFailed ->
        EventStatusUiState.VisibleStatus(StringRes.event_list_status_payment_error, ColorIds.default_red)
    isFalsePositivePayment -> EventStatusUiState.VisibleStatus(StringRes.event_list_status_false_positive, ColorIds.default_orange)
    // Archived events without payment flags show no status, whatever their type.
    isArchived -> EventStatusUiState.HiddenStatus
    else -> when (statusType) {
        // Only these two types take their text from the type itself; the three below use fixed
        // list strings with the level color.
        EventStatusType.REMINDER,
        EventStatusType.CANCELED,
        -> EventStatusUiState.VisibleStatus(statusType.textId, levelType.textColor)

        EventStatusType.REQUEST_FROM_PATIENT ->
            EventStatusUiState.VisibleStatus(StringRes.event_list_status_request_from_patient, levelType.textColor)

        EventStatusType.REQUEST_TO_PATIENT ->
            EventStatusUiState.VisibleStatus(StringRes.event_list_status_request_to_patient, levelType.textColor)

        EventStatusType.REQUIRED_PAYMENT ->
            EventStatusUiState.VisibleStatus(StringRes.event_list_status_required_payment, levelType.textColor)

        EventStatusType.CONFIRMED,
        EventStatusType.PERSONAL,
        EventStatusType.DEFERRED_PAYMENT,
        EventStatusType.DEFERRED_PAYMENT_FAIL,
        EventStatusType.DEFERRED_PAYMENT_NOT_COMPLETED,
        EventStatusType.NEED_PAYMENT_CARD,
        EventStatusType.NEED_PAYMENT_METHOD,
        EventStatusType.FALSE_POSITIVE_PAYMENT,
        -> EventStatusUiState.HiddenStatus

        EventStatusType.OPTIONAL_PAYMENT -> EventStatusUiState.HiddenStatus
    }
}
}
