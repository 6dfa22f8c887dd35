/*
 * POST request to api/check_payment that adds the purchase token, as purchase_token, to the
 * parent's parameters.
 */
package api.model

import app.network3.JsonObject

class CheckPaymentRequest(private val purchaseToken: String) : PostRequest() {

    override val endpoint: String
        get() = "api/check_payment"

    override fun createParams(): JsonObject {
        return super.createParams().putString("purchase_token", purchaseToken)
    }
}
