/*
 * Wraps the hCaptcha site key that CaptchaErrorModel carries.
 */
package me.ondoc.data.models.response

class HCaptchaSiteKey(
    val sitekey: String
)
