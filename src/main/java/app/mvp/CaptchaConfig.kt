package app.mvp

import app.captcha.CaptchaResult

/**
 * SiteKeyWithAction gets a raw token in a suspend callback and reports failures through
 * onCaptchaError.
 */
sealed class CaptchaConfig {
    class SiteKeyOnly(
        val siteKey: String,
        val onCaptchaConfirmed: (CaptchaResult) -> Unit,
    ) : CaptchaConfig()

    class SiteKeyWithAction(
        val siteKey: String,
        val action: String,
        val onCaptchaConfirmed: suspend (token: String) -> Unit,
        val onCaptchaError: (Throwable) -> Unit,
    ) : CaptchaConfig()
}
