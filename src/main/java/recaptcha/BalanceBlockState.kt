package recaptcha

/** The reCAPTCHA Enterprise site key and action that a captcha-required answer names. */
class BalanceBlockState(
    val siteKey: String,
    val action: String,
)
