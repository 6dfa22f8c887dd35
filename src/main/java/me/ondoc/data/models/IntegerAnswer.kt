/*
 * Wraps a nullable integer answer that defaults to 0 when omitted.
 */
package me.ondoc.data.models

class IntegerAnswer(
        val intValue: Int? = 0
)
