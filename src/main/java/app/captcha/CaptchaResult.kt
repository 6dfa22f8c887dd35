package app.captcha

/** The passed hCaptcha's result: its token is tokenResult. */
typealias CaptchaResult = com.hcaptcha.sdk.HCaptchaTokenResponse
