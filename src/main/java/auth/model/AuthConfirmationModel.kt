package auth.model

import json.ApiField

/**
 * Pairs a confirmation code with a phone; neither field is nullable.
 */
data class AuthConfirmationModel(
        @ApiField("confirmationCode")
        val confirmationCode: String,

        @ApiField("phone")
        val phone: AuthPhoneModel,
)
