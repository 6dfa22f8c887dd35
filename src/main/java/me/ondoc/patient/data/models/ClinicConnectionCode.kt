package me.ondoc.patient.data.models

import com.google.gson.annotations.SerializedName

/**
 * The patient's code for connecting to a clinic, as api/v2/clinic/connection-code returns it.
 */
data class ClinicConnectionCode(
        @field:SerializedName("code")
        val code: String?,
)
