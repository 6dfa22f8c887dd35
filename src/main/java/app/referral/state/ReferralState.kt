/*
 * Models the referral screen as exactly one of three states: loading, error, or details shown,
 * where details carry each section's display state plus attached files.
 */
package app.referral.state

import app.status.Limit
import app.status.TitleState
import app.referral.state.TitleState as DiagnosisState
import attachments.AttachedFilesItem

sealed class ReferralState {
    data object Loading : ReferralState()

    data object Error : ReferralState()

    /**
     * diagnosisState uses this package's TitleState through the DiagnosisState alias, a different
     * type from the app.status TitleState behind titleState.
     */
    data class DetailsShown(
        val titleState: TitleState,
        val dateState: Limit,
        val referralTitleState: ReferralNameState,
        val isEditBtnVisible: Boolean,
        val goalState: TextState,
        val recommendationState: MaskedText,
        val diagnosisState: DiagnosisState,
        val appointmentTargetState: DoctorCardState,
        val referralIssuerState: ReferralIssuerState,
        val files : List<AttachedFilesItem>
    ) : ReferralState()
}
