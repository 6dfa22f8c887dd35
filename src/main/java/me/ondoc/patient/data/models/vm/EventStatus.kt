/*
 * Maps the server's event status string to a constant and each constant to a details text
 * resource. toStatus gives the lowercase wire form, and fromStatus compares the input against it.
 * getDetailsStatusText and isShowOnDetails then decide what the details screen shows.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import app.strings.StringRes

enum class EventStatus(private val detailsStatus: Int) {
    REQUEST_TO_PATIENT(StringRes.event_details_status_request_to_patient),
    REQUEST_FROM_PATIENT(StringRes.event_details_your_status_request_from_patient),
    REQUIRED_PAYMENT(StringRes.event_details_status_required_payment),
    OPTIONAL_PAYMENT(StringRes.event_details_status_optional_payment),
    CANCELED(StringRes.event_details_status_canceled),
    CONFIRMED(StringRes.event_details_status_confirmed),
    PERSONAL(StringRes.personal_notification),
    REMINDER(StringRes.event_type_reminder),
    DEFERRED_PAYMENT(StringRes.event_payment_error_occurred),
    DEFERRED_PAYMENT_FAIL(StringRes.deferred_payment_hold_error),
    DEFERRED_PAYMENT_NOT_COMPLETED(StringRes.event_details_status_deferred_payment),
    NEED_PAYMENT_METHOD(StringRes.event_details_no_primary_cards),
    NEED_PAYMENT_CARD(StringRes.event_details_no_cards),
    FALSE_POSITIVE_PAYMENT(StringRes.event_payment_error_false_positive),
    UNKNOWN(0);

    /**
     * Returns an empty string for UNKNOWN or a zero resource instead of calling getString with it.
     */
    fun getDetailsStatusText(context: Context): String =
            if (detailsStatus == 0 || this == UNKNOWN) "" else context.getString(detailsStatus)

    /**
     * For example, REQUEST_TO_PATIENT becomes "request_to_patient".
     */
    fun toStatus() = name.lowercase()

    companion object {
        // The match is exact and case-sensitive, and only the first eight constants are matched.
        // "confirmed" gives CONFIRMED, while "CONFIRMED", null and "deferred_payment" all give
        // UNKNOWN. The payment constants are never produced here.
        fun fromStatus(type: String?): EventStatus = when (type) {
            REQUEST_TO_PATIENT.toStatus() -> REQUEST_TO_PATIENT
            REQUEST_FROM_PATIENT.toStatus() -> REQUEST_FROM_PATIENT
            REQUIRED_PAYMENT.toStatus() -> REQUIRED_PAYMENT
            OPTIONAL_PAYMENT.toStatus() -> OPTIONAL_PAYMENT
            CANCELED.toStatus() -> CANCELED
            CONFIRMED.toStatus() -> CONFIRMED
            PERSONAL.toStatus() -> PERSONAL
            REMINDER.toStatus() -> REMINDER
            else -> UNKNOWN
        }
    }

    /**
     * Only UNKNOWN returns false.
     */
    fun isShowOnDetails() = when(this) {
        UNKNOWN -> false
        else -> true
    }
}
