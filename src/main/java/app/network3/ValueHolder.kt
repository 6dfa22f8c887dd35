/*
 * Wraps a single read-only value of any type, including null.
 */
package app.network3

open class ValueHolder<T>(val value: T)
