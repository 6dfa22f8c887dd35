package api.model

import app.network3.ExternalLink

/**
 * Callback for the payment flow's redirects and its final result.
 */
interface PaymentCallback {
    /**
     * Redirect on external uri. Should always be implemented.
     */
    fun onRedirect(uri: ExternalLink)

    /**
     * Complete payment
     */
    fun onComplete(success: Boolean)
}
