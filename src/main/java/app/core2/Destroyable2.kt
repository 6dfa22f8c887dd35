/*
 * Declares a single destroy call that implementers must provide.
 */
package app.core2

interface Destroyable2 {
    fun destroy()
}
