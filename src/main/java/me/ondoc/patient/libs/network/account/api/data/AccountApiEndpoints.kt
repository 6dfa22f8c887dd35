/*
 * A Retrofit interface with one suspend POST that sends a reCAPTCHA Enterprise verification body
 * and returns the parsed response.
 */
package me.ondoc.patient.libs.network.account.api.data

import app.recaptcha.VerifyReCaptchaEnterpriseBody
import app.recaptcha.VerifyReCaptchaEnterpriseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApiEndpoints {

    @POST("api/account/captcha/re-captcha-enterprise")
    suspend fun verifyReCaptchaEnterprise(
        @Body body: VerifyReCaptchaEnterpriseBody
    ): VerifyReCaptchaEnterpriseResponse

}
