/*
 * Treats text as a JSON object when, after trimming whitespace, it begins with a brace.
 */
package app.network3

internal fun String.isObjectJson(): Boolean =
    this.trim().startsWith("{")
