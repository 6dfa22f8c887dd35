package mvi

import app.store.BaseStore2
import app.store.launchRequest
import kotlinx.coroutines.Job

/** Runs call in the store's scope; its result is mapped to an event and dispatched. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchWithResult(
    call: suspend () -> Result<T>,
    successMapper: (T) -> Event,
    failureMapper: (Throwable) -> Event,
): Job = launchRequest(call, successMapper, failureMapper)

/** [launchWithResult] under the names the booking reducers call it by. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchLoad(
    stateSavingBlock: suspend () -> Result<T>,
    mapOnSuccess: (T) -> Event,
    mapOnError: (Throwable) -> Event,
): Job = launchRequest(stateSavingBlock, mapOnSuccess, mapOnError)
