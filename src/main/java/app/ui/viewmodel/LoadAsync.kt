package app.ui.viewmodel

import app.store.BaseStore2
import app.store.launchRequest
import kotlinx.coroutines.Job

/** Runs suspendFunction in the store's scope and dispatches the event its result maps to. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.loadAsync(
    suspendFunction: suspend () -> Result<T>,
    successEvent: (T) -> Event,
    errorEvent: (Throwable) -> Event,
): Job = launchRequest(suspendFunction, successEvent, errorEvent)
