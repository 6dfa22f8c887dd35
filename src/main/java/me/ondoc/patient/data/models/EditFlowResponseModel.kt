/*
 * Gson model holding the RequiredAction read from the JSON field requiredAction.
 */
package me.ondoc.patient.data.models

import com.google.gson.annotations.SerializedName

data class EditFlowResponseModel(
        @field:SerializedName("requiredAction")
        val requiredAction: RequiredAction,
)
