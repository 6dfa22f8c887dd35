/*
 * Bare exception type whose only data is its message text.
 */
package app.errors

class NetworkException(msg: String) : Exception(msg)
