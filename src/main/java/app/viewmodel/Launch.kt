package app.viewmodel

import app.store.BaseStore2
import app.store.launchRequest
import kotlinx.coroutines.Job

/** Runs block in the view model's scope; its result is dispatched as onSuccess's or onError's event. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchWithResult(
    block: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onError: (Throwable) -> Event,
): Job = launchRequest(block, onSuccess, onError)

/** The same as [launchWithResult], called with the three steps in order. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launch(
    block: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onError: (Throwable) -> Event,
): Job = launchRequest(block, onSuccess, onError)
