/*
 * Closes a nullable resource; with a pending cause, close failures are added to it as suppressed.
 */
package io

fun AutoCloseable?.closeFinally(cause: Throwable?) {
    if (this != null) {
        if (cause == null) close()
        else try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}
