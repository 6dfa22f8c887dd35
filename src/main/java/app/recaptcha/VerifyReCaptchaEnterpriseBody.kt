/*
 * Wraps a reCAPTCHA token for Gson to serialize as JSON.
 */
package app.recaptcha

import com.google.gson.annotations.SerializedName

/**
 * Gson serializes the private field via reflection.
 */
data class VerifyReCaptchaEnterpriseBody(
    @SerializedName("gRecaptchaResponse")
    private val gRecaptchaResponse: String,
)
