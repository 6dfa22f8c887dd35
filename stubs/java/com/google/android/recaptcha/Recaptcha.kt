// Stands in for Google's reCAPTCHA Enterprise SDK (com.google.android.recaptcha, not served).
// No token can be had here, so getting a client always fails and a captcha never passes by itself.
package com.google.android.recaptcha

import android.app.Application

class RecaptchaException(message: String) : Exception(message)

class RecaptchaAction private constructor(val action: String) {
    companion object {
        fun custom(customAction: String) = RecaptchaAction(customAction)
    }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction): Result<String>
}

object Recaptcha {
    @Suppress("UNUSED_PARAMETER")
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        Result.failure(RecaptchaException("reCAPTCHA is not available"))
}
