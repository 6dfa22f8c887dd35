/*
 * Defines the abstract referral view model as a BaseStore2 typed by ReferralState, its Action set
 * and its SideEffect set, started from a caller-supplied initial state.
 */
package app.referral.state

import app.medical.model.DiagnosisModel
import app.medical.model.TreatmentPlanModel2
import app.status.Limit
import patient.FamilyUser
import app.store.BaseStore2

abstract class ReferralViewModel(
    initialState: ReferralState,
) : BaseStore2<ReferralState, ReferralViewModel.Action, ReferralViewModel.SideEffect>(
    initialState
) {

    /**
     * Sealed, so a when over actions can be checked for exhaustiveness; the click data objects
     * implement it from separate files in this package.
     */
    sealed interface Action {

        data class OnMedicalReferralDetailsLoaded(
            val medicalReferral: TreatmentPlanModel2,
            val diagnosis: DiagnosisModel?,
            val familyUser: FamilyUser,
        ) : Action

        data object OnSuccessUpdateMedicalReferralDetails : Action

        data class OnFailedToLoad(val message: String) : Action

        data class OnMarkCompleteSuccess(val medicalReferral: TreatmentPlanModel2) : Action

        /**
         * previousState has type Limit, the same type as DetailsShown.dateState.
         */
        data class OnFailedToMarkComplete(val previousState: Limit) : Action

    }

    /**
     * One-off outputs kept apart from state; its only member carries an error message.
     */
    sealed interface SideEffect {

        data class ShowGeneralError(
            val message: String,
        ) : SideEffect
    }
}
