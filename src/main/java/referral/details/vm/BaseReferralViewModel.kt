package referral.details.vm

import app.medical.ReferralDetailsModel
import app.store.BaseStore2

/**
 * The referral details panel's store: user clicks and load results go through the reducer, and
 * dialer, link and error effects go to the screen.
 */
abstract class BaseReferralViewModel(
    initialState: ReferralDetailsState,
) : BaseStore2<ReferralDetailsState, BaseReferralViewModel.ReferralDetailsEvent2, BaseReferralViewModel.ReferralEffect>(
    initialState,
) {

    sealed interface ReferralDetailsEvent2 {
        sealed interface LoadResult : ReferralDetailsEvent2 {
            data class Loaded(val details: ReferralDetailsModel) : LoadResult
            data class Failed(val message: String) : LoadResult
        }
    }

    sealed interface ReferralEffect {
        data class ShowError(val message: String) : ReferralEffect
        data class OpenDialer(val phone: String) : ReferralEffect
        data class OpenLink(val url: String) : ReferralEffect
    }
}
