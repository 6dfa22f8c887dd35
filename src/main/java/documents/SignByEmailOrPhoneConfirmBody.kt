package documents

import com.google.gson.annotations.SerializedName

/**
 * Signs the document with the code that was sent to the e-mail address or phone number.
 */
data class SignByEmailOrPhoneConfirmBody(
    @field:SerializedName("code")
    val code: String
)
