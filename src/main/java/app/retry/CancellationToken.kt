/*
 * Flag that stays set once cancel is called and has no reset.
 */
package app.retry

class CancellationToken() {
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    fun isCancelled(): Boolean {
        return cancelled
    }
}
