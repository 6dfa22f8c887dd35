/*
 * Logs an unexpected state and event pair, with an optional extra message, then returns the state
 * unchanged so the call can serve as a result.
 */
package logging

import app.logging.Loggable
import app.logging.Logger2

fun <S, E> Loggable.logUnexpectedState(
    state: S,
    event: E,
    message: (() -> String)? = null
): S {
    val customMsg = message?.invoke().orEmpty()

    Logger2.b(
        tag = loggerTag,
        message = "Unexpected state $state for event $event. $customMsg".trim()
    )

    return state
}
