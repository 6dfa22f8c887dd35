/*
 * Outcome of one check; toString gives the lowercase value, "retry" or "done".
 */
package app.retry

enum class RetryResult(val value: String) {
    RETRY("retry"),
    DONE("done");

    override fun toString(): String {
        return value
    }

}
