/*
 * Wraps an IllegalAccessException as the cause of a general Exception.
 */
package app.reflect

class ReflectiveAccessException(cause: IllegalAccessException) : Exception(cause)
