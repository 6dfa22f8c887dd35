/*
 * Exception subclass with a message and no cause or fields.
 */
package app.errors

class StorageException(msg: String) : Exception(msg)
