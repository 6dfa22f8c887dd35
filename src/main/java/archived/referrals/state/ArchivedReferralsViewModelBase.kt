/*
 * Defines the contract for the archived referrals view model: the screen state type and three
 * sealed families of events, effects and navigation targets that a subclass passes to
 * BaseViewModel. User actions and load results are both ReferralEvent values, so a single reducer
 * can branch on these two subtypes.
 */
package archived.referrals.state

import app.connection.ConnectionData
import app.medical.ReferralModel
import app.network2.PagedList
import app.referrals.state.ReferralListState
import app.viewmodel.BaseViewModel

abstract class ArchivedReferralsViewModelBase(
    initialState: ScreenState
) : BaseViewModel<
        ScreenState,
        ArchivedReferralsViewModelBase.ReferralEvent,
        ArchivedReferralsViewModelBase.ReferralEffect,
        ArchivedReferralsViewModelBase.ReferralNavigation
        >(
    initialState
) {

    sealed interface ReferralEvent {
        sealed interface UserEvent : ReferralEvent {
            data object OnBackClicked : UserEvent
            data object OnRetryClicked : UserEvent
            data object OnBottomListReached : UserEvent
            data class OnReferralClicked(val medicalReferral: ReferralListState.MedicalReferral) :
                UserEvent
        }

        sealed interface LoadResult : ReferralEvent {
            data class Failure(val cause: String) : LoadResult
            /**
             * The first page arrives as the whole PagedList, and later pages arrive as a single
             * Page, so the first result is the object from which further pages are requested.
             */
            data class FirstPageSuccess(val referrals: PagedList<ReferralModel>) : LoadResult
            data class NextPageSuccess(val referrals: PagedList.Page<ReferralModel>) : LoadResult
        }
    }

    sealed interface ReferralEffect {
        /**
         * Carries an error message as an effect, separate from the ErrorState screen state.
         */
        data class ShowGeneralError(val message: String) : ReferralEffect
    }

    sealed interface ReferralNavigation {
        /**
         * Besides the referral, opening the details also passes connection data and a flag marking
         * the referral as archived.
         */
        data class ReferralDetails(
            val medicalReferral: ReferralListState.MedicalReferral,
            val connectionData: ConnectionData,
            val isArchived: Boolean
        ) : ReferralNavigation
    }
}
