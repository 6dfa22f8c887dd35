/*
 * Gson-mapped payload that pairs a confirmation code with the phone number it belongs to.
 */
package auth.model

import com.google.gson.annotations.SerializedName

data class AuthConfirmationModel(
        @SerializedName("confirmationCode")
        val confirmationCode: String,

        @SerializedName("phone")
        val phone: AuthPhoneModel,
)
