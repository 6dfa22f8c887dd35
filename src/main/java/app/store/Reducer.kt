/*
 * Maps a checkout state and an action to the next checkout state.
 */
package app.store

import app.issue.action.Action
import app.state2.CheckoutStateHolder

fun interface Reducer {
    fun reduce(state: CheckoutStateHolder, action: Action): CheckoutStateHolder
}
