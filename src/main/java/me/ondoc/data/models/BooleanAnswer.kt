package me.ondoc.data.models

/**
 * A yes/no answer to a survey question.
 */
class BooleanAnswer(
        val boolValue: Boolean? = null
)
