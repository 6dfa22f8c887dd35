/*
 * Turns a model-result action into the archive badge state: success recomputes buttonState from
 * the model, and failure leaves the state as it is and emits a general-error effect.
 */
package app.healthplan2

import app.referrals.state.BadgeState
import app.referrals.state.CalendarStore.Action
import app.referrals.state.CalendarStore.Effect
import app.referrals.state.ReferralsState
import app.referrals.state.ReferralsViewModelImpl

fun ReferralsViewModelImpl.reduce(
    state: ReferralsState,
    event: Action.ModelResult,
): ReferralsState = when (event) {
    is Action.ModelResult.Success -> state.copy(
        buttonState = event.model?.let { model ->
            if (model.hasArchivedReferrals) {
                // Visible carries whether any archived referral is still unread; a null model
                // falls through the elvis to Hidden.
                BadgeState.Visible(model.hasUnreadArchivedReferrals)
            } else {
                BadgeState.Hidden
            }
        } ?: BadgeState.Hidden,
    )
    is Action.ModelResult.Failure -> state.also {
        sendEffect(Effect.ShowGeneralError(event.cause))
    }
}
