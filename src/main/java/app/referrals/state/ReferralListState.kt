/*
 * Items of a referral list: data-free empty, pagination-error and Shim rows, or a MedicalReferral
 * carrying one referral's data.
 */
package app.referrals.state

import app.doctor.model.DoctorSpecializationModel
import app.medical.VisitType
import attachments.AttachedFilesItem
import kotlinx.collections.immutable.PersistentList
import java.time.LocalDate

sealed class ReferralListState {

	data object EmptyPlaceholder: ReferralListState()

	data object PaginationError: ReferralListState()

	data object Shim: ReferralListState()

	data class MedicalReferral(
		val id: Long,
		val doctorName: String,
		val referralTitle: String,
		val referralDate: LocalDate,
		val isReferralDateShownInList: Boolean,
		val isReferralDateYearShown: Boolean,
		val status: ReferralButtonState,
		val statusInDetails: ReferralButtonState,
		val isPreparationRequired: Boolean,
		val visitType: VisitType,
		val isUnreadBadgeShown: Boolean,
		val appointmentSpecialization: DoctorSpecializationModel?,
		val files: PersistentList<AttachedFilesItem>
	): ReferralListState()
}
