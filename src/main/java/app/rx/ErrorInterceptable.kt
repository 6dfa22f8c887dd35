/*
 * Lets an implementer be given an error interceptor, or null.
 */
package app.rx

interface ErrorInterceptable {
    fun setErrorInterceptor(errorInterceptor: ErrorInterceptor?)
}
