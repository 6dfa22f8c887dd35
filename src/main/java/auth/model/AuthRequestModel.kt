package auth.model

import com.google.gson.annotations.SerializedName

/** Asks for a one-time sign-in code for a phone. */
data class AuthRequestModel(
    @SerializedName("phone")
    val phone: AuthPhoneModel,
)
