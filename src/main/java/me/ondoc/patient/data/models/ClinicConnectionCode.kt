package me.ondoc.patient.data.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The patient's code for connecting to a clinic, as api/v2/clinic/connection-code returns it.
 */
data class ClinicConnectionCode(
        @field:ApiField("code")
        val code: String?,
)
