package auth.model

import com.google.gson.annotations.SerializedName as ApiField

/** The answer to a confirmed one-time code: the session token. */
data class AuthConfirmationResult(
    @ApiField("token")
    val authToken: String,
)
