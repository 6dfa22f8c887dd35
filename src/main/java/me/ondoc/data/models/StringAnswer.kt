/*
 * Wraps a single optional string answer value, null by default.
 */
package me.ondoc.data.models

class StringAnswer(
        val stringValue: String? = null
)
