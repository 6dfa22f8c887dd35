/*
 * A hook mapping a throwable to another throwable or to null.
 */
package app.rx

interface ErrorInterceptor {
    fun isError(error: Throwable): Throwable?
}
