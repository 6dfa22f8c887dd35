/*
 * Plain holder pairing a card id string with a CheckoutRequest, with no behaviour of its own.
 */
package app.payment6

class SheetCardParams(
    val cardId: String,
    val paymentSheet: CheckoutRequest,
)
