/*
 * Simple exception type taking a message, passed straight to Exception.
 */
package app.errors

class ValidationException(msg: String): Exception(msg)
