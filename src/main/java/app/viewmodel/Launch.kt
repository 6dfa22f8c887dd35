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
