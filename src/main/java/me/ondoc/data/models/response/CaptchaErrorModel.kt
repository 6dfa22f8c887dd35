package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName as c_2
import recaptcha.BalanceBlockState

/**
 * reCaptchaEnterprise may be null; error becomes the exception message.
 */
class CaptchaErrorModel(
    val error: String,
    val deviceToken: String,
    val hCaptcha: HCaptchaSiteKey,
    @c_2("reCaptchaEnterprise") val reCaptchaEnterprise: BalanceBlockState?
)
