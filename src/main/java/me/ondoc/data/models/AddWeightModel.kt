/*
 * Holds a weight value as a Double together with its madeAt string.
 */
package me.ondoc.data.models

class AddWeightModel(
        val value: Double,
        val madeAt: String
)
