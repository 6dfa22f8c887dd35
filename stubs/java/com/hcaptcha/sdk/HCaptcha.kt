// Stands in for the hCaptcha SDK (com.hcaptcha:sdk, not served). No challenge can be shown here,
// so a verification never passes by itself: it always ends in the failure listener.
package com.hcaptcha.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper

class HCaptchaException(message: String) : Exception(message)

class HCaptchaTokenResponse(val tokenResult: String)

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: HCaptchaException)
}

class HCaptcha private constructor() {
    private val failureListeners = mutableListOf<OnFailureListener>()

    fun verifyWithHCaptcha(siteKey: String): HCaptcha {
        Handler(Looper.getMainLooper()).post {
            val error = HCaptchaException("hCaptcha is not available")
            failureListeners.forEach { it.onFailure(error) }
        }
        return this
    }

    @Suppress("UNUSED_PARAMETER")
    fun addOnSuccessListener(listener: OnSuccessListener<HCaptchaTokenResponse>): HCaptcha = this

    fun addOnFailureListener(listener: OnFailureListener): HCaptcha {
        failureListeners += listener
        return this
    }

    companion object {
        @JvmStatic
        fun getClient(activity: Activity): HCaptcha = HCaptcha()
    }
}
