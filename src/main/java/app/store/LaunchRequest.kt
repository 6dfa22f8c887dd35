package app.store

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs request in the store's scope and dispatches its result as the event that map gives, or
 * a failure as mapThrowable's event.
 */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchRequest(
    request: suspend () -> Result<T>,
    map: (T) -> Event,
    mapThrowable: (Throwable) -> Event,
): Job = viewModelScope.launch {
    request().fold(
        onSuccess = { dispatch(map(it)) },
        onFailure = { dispatch(mapThrowable(it)) },
    )
}

/**
 * The same as [launchRequest], by the names most view models pass: block's success goes through
 * onSuccess, its failure through onError, each result dispatched as an event.
 */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchWithResult(
    block: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onError: (Throwable) -> Event,
): Job = launchRequest(block, onSuccess, onError)

/** The same as [launchRequest], by the names action / onSuccess / onFailure; what action throws is its failure too (a
 *  cancel stays a cancel). */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchCatching(
    action: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onFailure: (Throwable) -> Event,
): Job = launchRequest({ runCatching { action() }.getOrElse { if (it is CancellationException) throw it; Result.failure(it) } }, onSuccess, onFailure)
