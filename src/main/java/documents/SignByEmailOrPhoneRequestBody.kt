package documents

import com.google.gson.annotations.SerializedName

/**
 * Asks for a signing code to be sent to the login (an e-mail address or a phone number).
 */
data class SignByEmailOrPhoneRequestBody(
    @field:SerializedName("login")
    val login: String
)
