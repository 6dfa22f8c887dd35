package app.events.status

import app.res.ColorIds
import resources.StringRes

/**
 * Branch order sets priority: a deferred payment failure wins over false-positive detection, which
 * wins over archiving, and only then does the button state decide.
 */
fun buildStatus(
    isArchived: Boolean,
    isDeferredPaymentFailed: Boolean,
    isFalsePositivePaymentDetected: Boolean,
    eventStatusUiModel: EventButtonState,
    eventStatusLevelUiModel: EventButtonLevelState,
): EventStatusUiModel = when {
    // A cancelled event keeps its cancelled label and colour even when the deferred payment
    // failed.
    isDeferredPaymentFailed && eventStatusUiModel == EventButtonState.CANCELED ->
        EventStatusUiModel.Visible(eventStatusUiModel.textId, eventStatusLevelUiModel.textColor)
    isDeferredPaymentFailed ->
        EventStatusUiModel.Visible(StringRes.event_list_status_payment_error, ColorIds.default_red)
    isFalsePositivePaymentDetected -> EventStatusUiModel.Visible(StringRes.event_list_status_false_positive, ColorIds.default_orange)
    // Archived events show no status unless one of the payment flags above is set.
    isArchived -> EventStatusUiModel.Hidden
    else -> when (eventStatusUiModel) {
        // There is no else branch, so a new button state will not compile until it is mapped here.
        EventButtonState.REMINDER,
        EventButtonState.CANCELED,
        -> EventStatusUiModel.Visible(eventStatusUiModel.textId, eventStatusLevelUiModel.textColor)

        EventButtonState.REQUEST_FROM_PATIENT ->
            EventStatusUiModel.Visible(StringRes.event_list_status_request_from_patient, eventStatusLevelUiModel.textColor)

        EventButtonState.REQUEST_TO_PATIENT ->
            EventStatusUiModel.Visible(StringRes.event_list_status_request_to_patient, eventStatusLevelUiModel.textColor)

        EventButtonState.REQUIRED_PAYMENT ->
            EventStatusUiModel.Visible(StringRes.event_list_status_required_payment, eventStatusLevelUiModel.textColor)

        // These states show no status text in the list.
        EventButtonState.CONFIRMED,
        EventButtonState.PERSONAL,
        EventButtonState.DEFERRED_PAYMENT,
        EventButtonState.DEFERRED_PAYMENT_FAIL,
        EventButtonState.DEFERRED_PAYMENT_NOT_COMPLETED,
        EventButtonState.NEED_PAYMENT_CARD,
        EventButtonState.NEED_PAYMENT_METHOD,
        EventButtonState.FALSE_POSITIVE_PAYMENT,
        -> EventStatusUiModel.Hidden

        EventButtonState.OPTIONAL_PAYMENT -> EventStatusUiModel.Hidden
    }
}
