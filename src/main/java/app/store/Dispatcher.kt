package app.store

import app.issue.action.Action

/**
 * Sends an action into the store; Store implements this interface.
 */
fun interface Dispatcher {
    fun dispatch(action: Action)
}
