package auth.model

import com.google.gson.annotations.SerializedName

/** The answer to a confirmed one-time code: the session token. */
data class AuthConfirmationResult(
    @SerializedName("token")
    val authToken: String,
)
