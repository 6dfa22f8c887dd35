/*
 * Rows of one event list as a sealed hierarchy, so a when over it can be exhaustive. Data-free
 * rows cover the empty, loading-error and Shim cases, Event holds an appointment, and Referral
 * wraps a referral item.
 */
package app.referrals.state

import app.referrals.state.ReferralListState.MedicalReferral
import appointment.model2.AppointmentStatus
import appointment.model2.AppointmentType2
import appointment.model2.Appointment.EventStatusLevel2
import java.time.ZonedDateTime

sealed class EventListState {

	data object EmptyPlaceholder: EventListState()

	data object LoadingError: EventListState()

	data object Shim: EventListState()

	/**
	 * Appointment row; the boolean flags are separate, so several can be set at once.
	 */
	data class Event(
		val id: Long,
		val type: AppointmentType2,
		val title: String,
		val doctorName: String,
		val startDate: ZonedDateTime,
		val eventStatus: AppointmentStatus,
		val eventStatusLevel: EventStatusLevel2,
		val isUnreadBadgeShown: Boolean,
		val isArchived: Boolean,
		val isTimeHidden: Boolean,
		val isNeedPreparation: Boolean,
		val isDeferredPaymentFailed: Boolean,
		val isFalsePositivePaymentDetected: Boolean
	): EventListState()

	/**
	 * Reuses the referral item from ReferralListState so referrals and events share one list.
	 */
	data class Referral(
		val medicalReferral: MedicalReferral
	): EventListState()
}
