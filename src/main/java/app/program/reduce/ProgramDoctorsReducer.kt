/*
 * Handles the actions that end or reset a checkout flow across several sub-states at once. Failure
 * records the error and clears every loading, validating and binding flag. Cancel clears flags but
 * passes no general state. Clear removes the error and the checkout and binding data without
 * touching the loading flags. Each branch reads every sub-state it copies with !!, so all of them
 * must hold values first.
 */
package app.program.reduce

import app.issue.action.Action
import app.issue.action.Cancel
import app.issue.action.Clear
import app.issue.action.Failure
import app.state2.CheckoutStateHolder
import app.store.Reducer

class ProgramDoctorsReducer : Reducer {
    override fun reduce(
        state: CheckoutStateHolder,
        action: Action
    ): CheckoutStateHolder {
        return when (action) {
            is Failure -> {
                // Failure keeps the submitted checkoutData while dropping the result, so the data
                // is still there after an error; Cancel and Clear discard both.
                state.update(
                    generalState = state.generalState.value!!.copy(
                        error = action.error
                    ),
                    userCards = state.userCards.value!!.copy(
                        loading = false
                    ),
                    authorization = state.authorization.value!!.copy(
                        loading = false
                    ),
                    checkoutState = state.checkoutState.value!!.copy(
                        checkoutResult = null
                    ),
                    orderDetails = state.orderDetails.value!!.copy(
                        validating = false
                    ),
                    cardBindingState = state.cardBindingState.value!!.copy(
                        cardDetails = null,
                        show3DS = null
                    )
                )
            }
            is Cancel -> {
                // Clears the same flags as Failure except the authorization's, and records no
                // error. It also discards the submitted checkout data. The authorization is left as
                // it is: resetState dispatches Dismiss, which sets it loading, just before Cancel.
                state.update(
                    userCards = state.userCards.value!!.copy(
                        loading = false
                    ),
                    orderDetails = state.orderDetails.value!!.copy(
                        validating = false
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
            is Clear -> {
                // Clear leaves userCards, authorization and orderDetails out of the update, so
                // their loading and validating flags are not reset here.
                state.update(
                    generalState = state.generalState.value!!.copy(
                        error = null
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
