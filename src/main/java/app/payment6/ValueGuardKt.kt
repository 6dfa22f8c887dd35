/*
 * Wraps a single string in an inline class with no other behavior.
 */
package app.payment6

import kotlin.jvm.JvmInline

@JvmInline
value class ValueGuard(val value: String)
