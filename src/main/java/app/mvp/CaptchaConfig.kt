package app.mvp

import app.captcha.CaptchaResult

/**
 * RecaptchaV3Only gets a raw token in a suspend callback and reports failures through
 * onCaptchaError.
 */
sealed class CaptchaConfig {
    class HcaptchaOnly(
        val siteKey: String,
        val onCaptchaConfirmed: (CaptchaResult) -> Unit,
    ) : CaptchaConfig()

    class RecaptchaV3Only(
        val siteKey: String,
        val action: String,
        val onCaptchaConfirmed: suspend (token: String) -> Unit,
        val onCaptchaError: (Throwable) -> Unit,
    ) : CaptchaConfig()
}
