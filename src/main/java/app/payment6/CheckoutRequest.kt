/*
 * Bundles an order, currency, region and payment methods, and converts them into a CheckoutModel,
 * mapping each method through toModel.
 */
package app.payment6

import api.model.CheckoutModel

class CheckoutRequest(val order: Order, val currencyCode: CurrencyCode, val countryCode: Region,
		      val paymentMethods: List<PaymentMethod>) {

    fun toXplat(): CheckoutModel =
        CheckoutModel(
	    order = order.toRequest(),
	    currency = currencyCode.xplatCurrency,
	    region = countryCode.xplatRegion,
	    paymentMethods = paymentMethods.map { m -> m.toModel() }.toList(),
        )
}
