package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Carries only the house-call choice, read from the isDraneLio key.
 */
data class VaccinationRequestModel(
    @ApiField("isDraneLio") val isDraneLio: Boolean,
)
