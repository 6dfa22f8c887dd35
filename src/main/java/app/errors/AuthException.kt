/*
 * Plain exception subclass carrying only a message, with no cause.
 */
package app.errors

class AuthException(msg: String) : Exception(msg)
