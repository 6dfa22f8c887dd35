/*
 * Has one constant, Card, mapped both ways to the CARD value of the API model, so each when is
 * exhaustive with a single branch.
 */
package app.payment6

import api.model.PaymentMethodType as XplatPaymentMethodType

enum class PaymentMethodType {
    Card;

    fun toModel(): XplatPaymentMethodType {
        return when (this) {
            Card -> XplatPaymentMethodType.CARD
        }
    }

    companion object {
        fun fromModel(
            xplat: XplatPaymentMethodType,
        ): PaymentMethodType {
            return when (xplat) {
                XplatPaymentMethodType.CARD -> Card
            }
        }
    }
}
