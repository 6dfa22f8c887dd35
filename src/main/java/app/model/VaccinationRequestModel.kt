package app.model

import json.ApiField

/**
 * Carries only the house-call choice, read from the isDraneLio key.
 */
data class VaccinationRequestModel(
    @ApiField("isDraneLio") val isDraneLio: Boolean,
)
