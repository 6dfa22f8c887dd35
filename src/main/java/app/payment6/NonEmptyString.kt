/*
 * Wraps a string value; empty() returns a wrapper around an empty string.
 */
package app.payment6

import kotlin.jvm.JvmInline

@JvmInline
value class NonEmptyString(val value: String) {
	companion object {
		fun empty(): NonEmptyString = NonEmptyString("")
	}
}
