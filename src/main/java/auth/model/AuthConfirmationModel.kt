package auth.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Pairs a confirmation code with a phone; neither field is nullable.
 */
data class AuthConfirmationModel(
        @ApiField("confirmationCode")
        val confirmationCode: String,

        @ApiField("phone")
        val phone: AuthPhoneModel,
)
