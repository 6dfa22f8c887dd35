package viewmodel

import app.store.BaseStore2
import app.store.launchRequest
import kotlinx.coroutines.Job

/** app.store's launchRequest by the names action / onSuccess / onError. */
fun <State, Event, Effect, T> BaseStore2<State, Event, Effect>.launchSafely(
    action: suspend () -> Result<T>,
    onSuccess: (T) -> Event,
    onError: (Throwable) -> Event,
): Job = launchRequest(action, onSuccess, onError)
