package app.recaptcha

/** The answer to a passed reCAPTCHA Enterprise check: the device token to send from now on. */
class VerifyReCaptchaEnterpriseResponse(
    val deviceToken: String,
)
