/*
 * Gson request body holding one screen value, serialized under the key "screen".
 */
package me.ondoc.patient.data.models

import com.google.gson.annotations.SerializedName

data class MedicationActionBodyModel(
    @SerializedName("screen") val screen: String,
)
