package app.store

import app.issue.action.Action

/**
 * Sends an action into the store; Store implements this interface.
 */
fun interface Dispatcher {
    fun dispatch(action: Action)

    /** Lets a dispatcher handed around as a value be called like a function: `dispatch(action)`. */
    operator fun invoke(action: Action) = dispatch(action)
}
