/*
 * Lets a component receive the id of the payment card it works on.
 */
package patient.payment.ui

interface PaymentCardIdAware {
    fun setPaymentCardId(cardId: Long)
}
