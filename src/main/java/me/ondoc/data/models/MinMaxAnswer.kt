/*
 * Pair of optional integer bounds, both null unless given.
 */
package me.ondoc.data.models

class MinMaxAnswer(
        val intMinValue: Int? = null,
        val intMaxValue: Int? = null
)
