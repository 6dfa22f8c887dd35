/*
 * Single-method logging callback, declared as a fun interface so a lambda can serve as a Logger2.
 */
package app.network3

fun interface Logger2 {
    fun log(message: String)
}
