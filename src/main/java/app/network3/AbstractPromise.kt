/*
 * Implements the chaining operations of Call by routing each one into two abstract hooks:
 * addHandler for handlers that return a plain value and addFlatteningHandler for handlers that
 * return another Call. Every operation passes executor.underlying(), either explicitly or through
 * the hooks' default argument.
 */
package app.network3

abstract class AbstractPromise<V: Any>(val executor: Executor2) : Call<V>() {

    companion object PromiseCompanion {
        /**
         * Held by the companion, so every promise instance shares this one list.
         */
        val handlers = HandlerList<JsonException>()
    }

    override fun <X : Any> then(onResolved: ((V) -> X), onRejected: ((JsonException) -> X?)): Call<X> {
        return addHandler(executor.underlying(), onResolved, onRejected)
    }

    override fun recover(onRejected: (JsonException) -> V?): Call<V> {
        // The identity success handler passes the value through unchanged, so only a rejection
        // reaches onRejected.
        return addHandler(executor.underlying(), { it }, onRejected)
    }

    override fun onError(onRejected: (JsonException) -> Unit) {
        addHandler(executor.underlying(), { }, onRejected)
    }

    override fun <X : Any> thenFlat(onResolved: ((V) -> Call<X>?), onRejected: ((JsonException) -> Call<X>?)): Call<X> {
        return addFlatteningHandler(executor.underlying(), onResolved, onRejected)
    }

    override fun recoverFlat(onRejected: (JsonException) -> Call<V>?): Call<V> {
        // The success value is wrapped in an already-resolved Call, because the flattening hook
        // expects both branches to yield a Call.
        return addFlatteningHandler(executor.underlying(), { Promises.resolved(it) }, onRejected)
    }

    override fun <X : Any> flatMap(onResolved: ((V) -> Call<X>?)): Call<X> {
        return addFlatteningHandler<X>(onResolved = onResolved)
    }

    override fun <X : Any> map(onResolved: ((V) -> X?)): Call<X> {
        return addHandler(onResolved = onResolved)
    }

    abstract fun <X: Any> addFlatteningHandler(executorService: Executor2 = executor.underlying(), onResolved: ((V) -> Call<X>?)?, onRejected: ((JsonException) -> Call<X>?)? = null): Call<X>

    abstract fun <X: Any> addHandler(executorService: Executor2 = executor.underlying(), onResolved: ((V) -> X?)?, onRejected: ((JsonException) -> X?)? = null): Call<X>
}
