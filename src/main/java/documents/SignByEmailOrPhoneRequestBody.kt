package documents

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Asks for a signing code to be sent to the login (an e-mail address or a phone number).
 */
data class SignByEmailOrPhoneRequestBody(
    @field:ApiField("login")
    val login: String
)
