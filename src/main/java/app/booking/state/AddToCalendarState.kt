/*
 * Immutable holder for a button state, an event type, start and end values, and optional clinic
 * and doctor details.
 */
package app.booking.state

import app.ui.state.CtaButtonState

data class AddToCalendarState(
    val ctaButtonState: CtaButtonState,
    val eventTypeState: String,
    val startDate: Long,
    val endDate: Long,
    val clinicName: String?,
    val clinicPhone: String?,
    val doctorFullName: String?,
    val clinicAddress: String?
)
