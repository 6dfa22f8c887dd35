/*
 * Drives the authorization part of the checkout state and the resets that follow a token change.
 * Dismiss marks authorization as loading, and TokenReceived or Retry end that loading;
 * TokenReceived also stores the token. TokenSubmitted and Close both wipe the cards list, the
 * checkout data and the card binding state. They differ in that TokenSubmitted stores the new
 * token while Close installs OAuthToken.empty().
 */
package app.program.reduce

import app.issue.action.Action
import app.issue.action.Close
import app.issue.action.Dismiss
import app.issue.action.Refresh
import app.issue.action.Retry
import app.issue.action.TokenReceived
import app.issue.action.TokenSubmitted
import app.payment6.OAuthToken
import app.state2.CheckoutStateHolder
import app.store.Reducer

class ProgramReducer : Reducer {
    override fun reduce(
        state: CheckoutStateHolder,
        action: Action
    ): CheckoutStateHolder {
        return when (action) {
            is Dismiss -> {
                // Only the loading flag changes; the stored token stays until one of the token
                // actions replaces it.
                state.setAuthorization(
                    state.authorization.value!!.copy(
                        loading = true
                    )
                )
            }
            is TokenReceived -> {
                // Stores the token without touching cards or checkout data, unlike TokenSubmitted.
                state.setAuthorization(
                    state.authorization.value!!.copy(
                        token = OAuthToken(action.token),
                        loading = false
                    )
                )
            }
            is TokenSubmitted -> {
                // Setting cards to null instead of an empty list means CardSelected2 starts a new
                // one-element list and CardSelected yields -1 until a list arrives.
                state.update(
                    userCards = state.userCards.value!!.copy(
                        cards = null,
                        loading = false
                    ),
                    authorization = state.authorization.value!!.copy(
                        token = OAuthToken(action.token),
                        loading = false
                    ),
                    checkoutState = state.checkoutState.value!!.copy(
                        checkoutData = null,
                        checkoutResult = null
                    ),
                    cardBindingState = state.cardBindingState.value!!.copy(
                        cardDetails = null,
                        show3DS = null
                    )
                )
            }
            is Refresh -> {
                // Refresh changes nothing here; the holder is returned as it is.
                state
            }
            is Retry -> {
                // Retry clears loading but keeps the token.
                state.setAuthorization(
                    state.authorization.value!!.copy(
                        loading = false
                    )
                )
            }
            is Close -> {
                state.update(
                    userCards = state.userCards.value!!.copy(
                        cards = null,
                        loading = false
                    ),
                    authorization = state.authorization.value!!.copy(
                        token = OAuthToken.empty(),
                        loading = false
                    ),
                    checkoutState = state.checkoutState.value!!.copy(
                        checkoutData = null,
                        checkoutResult = null
                    ),
                    cardBindingState = state.cardBindingState.value!!.copy(
                        cardDetails = null,
                        show3DS = null
                    )
                )
            }
            else -> state
        }
    }
}
