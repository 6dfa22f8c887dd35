package me.ondoc.patient.data.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The annotation goes on the backing field, not on the constructor parameter.
 */
data class EditFlowResponseModel(
        @field:ApiField("requiredAction")
        val requiredAction: RequiredAction,
)
