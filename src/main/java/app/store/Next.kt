/*
 * Continues the middleware chain and returns the action that reaches the reducers.
 */
package app.store

import app.issue.action.Action
import app.state2.CheckoutStateHolder

fun interface Next {
    fun proceed(state: CheckoutStateHolder, action: Action): Action
}
