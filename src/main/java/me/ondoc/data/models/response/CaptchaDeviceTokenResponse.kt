/*
 * Carries the single device token string from a captcha response.
 */
package me.ondoc.data.models.response

class CaptchaDeviceTokenResponse(
    val deviceToken: String
)
