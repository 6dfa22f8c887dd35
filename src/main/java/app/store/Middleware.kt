/*
 * Store hook: it sees the state and the action, and may forward through next or dispatch new
 * actions.
 */
package app.store

import app.issue.action.Action
import app.state2.CheckoutStateHolder

fun interface Middleware {
    fun process(
        state: CheckoutStateHolder,
        action: Action,
        next: Next,
        dispatcher: Dispatcher,
    ): Action
}
