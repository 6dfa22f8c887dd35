package auth.model

import com.google.gson.annotations.SerializedName as ApiField

/** Asks for a one-time sign-in code for a phone. */
data class AuthRequestModel(
    @ApiField("phone")
    val phone: AuthPhoneModel,
)
