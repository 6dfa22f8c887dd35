package app.model

import com.google.gson.annotations.SerializedName

/**
 * Carries only the house-call choice, read from the isDraneLio key.
 */
data class VaccinationRequestModel(
    @SerializedName("isDraneLio") val isDraneLio: Boolean,
)
