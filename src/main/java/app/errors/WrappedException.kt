/*
 * Exception carrying a message plus a parent exception, kept as its cause.
 */
package app.errors

class WrappedException(msg: String, parent: Exception): Exception(msg, parent)
