/*
 * Captcha error body; CaptchaRequiredException wraps it, and its error string becomes that
 * exception's message.
 */
package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName
import recaptcha.BalanceBlockState

class CaptchaErrorModel(
    val error: String,
    val deviceToken: String,
    val hCaptcha: HCaptchaSiteKey,
    @SerializedName("reCaptchaEnterprise") val reCaptchaEnterprise: BalanceBlockState?
)
