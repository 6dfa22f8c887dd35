/*
 * On OrderDetailsLoaded, sets cards loading and order details validating in one update, the same
 * pair that WithValidation sets when true; DetailsLoaded in ConsultationReducer clears validating
 * again.
 */
package app.program.reduce

import app.issue.action.Action
import app.issue.action.OrderDetailsLoaded
import app.state2.CheckoutStateHolder
import app.store.Reducer

class PromoReducer : Reducer {
    override fun reduce(
        state: CheckoutStateHolder,
        action: Action
    ): CheckoutStateHolder {
        return when (action) {
            is OrderDetailsLoaded -> {
                state.update(
                    userCards = state.userCards.value!!.copy(
                        loading = true
                    ),
                    orderDetails = state.orderDetails.value!!.copy(
                        validating = true
                    )
                )
            }
            else -> state
        }
    }
}
