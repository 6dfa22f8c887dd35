/*
 * Parses a checkout reply into a status plus a payment token and payment method details. fromJson
 * first parses the shared status fields and reads the nested data object only if that succeeds. A
 * failed status parse passes through flatMap without touching data.
 */
package api.model

import app.network3.JsonItem
import app.network3.NodeMappers
import app.network3.Result2

internal class CheckoutResponse(
    status: String,
    code: Int,
    val paymentToken: String,
    val paymentMethodType: PaymentMethodType,
    val paymentMethodCardLastDigits: String?,
    val paymentCardNetwork: CardNetwork?
) : ResponseStatus(status, code) {
    companion object {
        fun fromJson(json: JsonItem): Result2<CheckoutResponse> {
            return ResponseStatus.parser.fromJson(json).flatMap { status ->
                NodeMappers.parseWith(json) {
                    val data = requireMap().getRequired("data").requireMap()
                    val paymentToken: String = data.getString("payment_token")
                    val paymentMethodInfo = data.getRequired("payment_method_info").requireMap()
                    // The !! requires a recognized type; if parseCardType returns null, a
                    // NullPointerException is raised inside the parseWith block.
                    val tokenType: PaymentMethodType = parseCardType(paymentMethodInfo.getString("type"))!!
                    val cardLastDigits: String? = paymentMethodInfo.getStringValue("card_last4")
                    // card_last4 and card_network are optional, so both fields stay null when
                    // absent.
                    val cardNetwork: CardNetwork? =
                        paymentMethodInfo.getStringValue("card_network")?.let { CardNetworkResolver.fromName(it) }
                    CheckoutResponse(
                        status = status.status,
                        code = status.code,
                        paymentToken = paymentToken,
                        paymentMethodType = tokenType,
                        paymentMethodCardLastDigits = cardLastDigits,
                        paymentCardNetwork = cardNetwork
                    )
                }
            }
        }
    }
}
