/*
 * Every field is nullable, so a request can leave any value unset.
 */
package me.ondoc.data.models

data class MedicationTimeRequestModel(
    val dose: Float?,
    val hours: Int?,
    val minutes: Int?,
)
