/*
 * Tracks a checkout submission in the checkout state. SubmitIssue stores the submitted data, and
 * IssueSuccess then records the result next to that data.
 */
package app.program.reduce

import app.issue.action.Action
import app.issue.action.IssueSuccess
import app.issue.action.SubmitIssue
import app.state2.CheckoutStateHolder
import app.store.Reducer

class DoctorsReducer : Reducer {
    override fun reduce(
        state: CheckoutStateHolder,
        action: Action
    ): CheckoutStateHolder {
        return when (action) {
            is SubmitIssue -> {
                // Clearing the result here keeps a result from an earlier submission from standing
                // next to the new data.
                state.setCheckoutState(
                    state.checkoutState.value!!.copy(
                        checkoutData = action.data,
                        checkoutResult = null
                    )
                )
            }
            is IssueSuccess -> {
                state.setCheckoutState(
                    state.checkoutState.value!!.copy(
                        checkoutResult = action.result
                    )
                )
            }
            else -> state
        }
    }
}
