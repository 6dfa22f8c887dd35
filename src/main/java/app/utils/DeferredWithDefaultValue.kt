package app.utils

import kotlinx.coroutines.Deferred

class DeferredWithDefaultValue<T>(deferred: Deferred<Result<out T>>, val defaultValue: T) {

    private val deferred = deferred as Deferred<Result<T>>

    // A failed result is replaced with the default value; without a default the failure is kept
    internal suspend fun await(): Result<T> {

        // recoverCatching captures the rethrown exception, so a null default gives a failure
        // instead of throwing.
        return deferred.await().recoverCatching {e ->
            defaultValue ?: throw e
        }

    }

}
