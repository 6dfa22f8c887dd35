/*
 * Exception subclass that holds just a message string, nothing else.
 */
package app.errors

class MessageException(msg: String): Exception(msg)
