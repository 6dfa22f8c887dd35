/*
 * Interprets each validation response during payment polling. "success" ends polling with DONE,
 * "wait_for_notification" keeps it going with RETRY while firing the callback's redirect and
 * completion at most once each, and any other status becomes a failure. The two flags are
 * per-instance state, so one checker serves one polling run.
 */
package app.retry

import api.model.CardBindingException
import api.model.PaymentCallback
import api.model.ValidateResponse
import app.network3.RedirectParser
import app.network3.Result2
import app.network3.failure
import app.network3.success

class CallbackResultChecker(val callback: PaymentCallback) : ResultChecker {
    private var notificationHandled = false
    private var finalCallbackSent = false

    override fun check(response: ValidateResponse): Result2<RetryResult> {
        return when (response.status) {
            "success" -> success(RetryResult.DONE)

            "wait_for_notification" -> {
                try {
                    if (response.redirectUrl != null && !notificationHandled) {
                        // Set before parsing, so a missing or unparsable redirect is never
                        // attempted again.
                        notificationHandled = true
                        val redirect = RedirectParser.instance.parse(response.redirectUrl)
                            ?: return failure(CardBindingException.factory.redirectUrlMissing(response))

                        callback.onRedirect(redirect)
                    }

                    val paid = response.paymentStatus == "success"

                    // Example: paymentStatus "failed" calls onComplete(false), and later responses
                    // skip it.
                    if (!finalCallbackSent && (paid || response.paymentStatus == "failed")) {
                        finalCallbackSent = true
                        callback.onComplete(paid)
                    }

                    success(RetryResult.RETRY)
                } catch (e: RuntimeException) {
                    failure(CardBindingException.factory.fromException(response, e))
                }
            }
            else -> failure(CardBindingException.factory.unexpectedResponse(response))
        }
    }
}
