package store

import app.store.BaseStore2
import app.store.launchRequest
import kotlinx.coroutines.Job

/** Runs operation in the store's scope and dispatches its result as onSuccess's or onFailure's event. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchWithResult(
    operation: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onFailure: (Throwable) -> Event,
): Job = launchRequest(operation, onSuccess, onFailure)

/** The same, by the names a page load passes. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchSuspending(
    fetchLogic: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onFailure: (Throwable) -> Event,
): Job = launchRequest(fetchLogic, onSuccess, onFailure)
