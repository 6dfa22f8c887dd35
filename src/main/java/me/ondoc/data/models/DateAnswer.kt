/*
 * Holds a date answer as an optional string that defaults to null.
 */
package me.ondoc.data.models

class DateAnswer(
        val dateValue: String? = null
)
