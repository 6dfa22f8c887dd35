/*
 * Stores loaded order details and clears the validating flag that WithValidation and
 * OrderDetailsLoaded set; any other action returns the holder unchanged.
 */
package app.program.reduce

import app.issue.action.Action
import app.issue.action.DetailsLoaded
import app.state2.CheckoutStateHolder
import app.store.Reducer

class ConsultationReducer : Reducer {
    override fun reduce(
        state: CheckoutStateHolder,
        action: Action
    ): CheckoutStateHolder {
        return when (action) {
            is DetailsLoaded -> {
                // Throws if orderDetails has no value yet.
                state.setOrderDetails(
                    state.orderDetails.value!!.copy(
                        orderDetails = action.details,
                        validating = false
                    )
                )
            }
            else -> state
        }
    }
}
