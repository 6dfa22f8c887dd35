package app.viewmodel

import app.store.BaseStore2
import app.store.launchRequest
import kotlinx.coroutines.Job

/** The same as app.store's launchWithResult, called with the three steps in order. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launch(
    block: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onError: (Throwable) -> Event,
): Job = launchRequest(block, onSuccess, onError)

/** The same, by the names a retry passes. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchRetry(
    callback: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onError: (Throwable) -> Event,
): Job = launchRequest(callback, onSuccess, onError)

/** Runs callback in the caller's coroutine and dispatches its result as the mapped event. */
suspend fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.retrySuspend(
    callback: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onError: (Throwable) -> Event,
) {
    callback().fold(onSuccess = { dispatch(onSuccess(it)) }, onFailure = { dispatch(onError(it)) })
}
