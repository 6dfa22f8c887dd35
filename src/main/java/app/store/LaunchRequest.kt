package app.store

import androidx.lifecycle.viewModelScope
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
