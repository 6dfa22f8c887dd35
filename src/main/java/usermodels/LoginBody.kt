package usermodels

import com.google.gson.annotations.SerializedName

/** Asks the server what the next sign-in step is for this login (a phone or an e-mail). */
data class LoginBody(
    @SerializedName("login") val login: String,
)
