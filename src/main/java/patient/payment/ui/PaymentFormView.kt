/*
 * Payment progress view that can open a payment form from a URL.
 */
package patient.payment.ui

interface PaymentFormView : PaymentProgressView {
    fun showPaymentForm(formUrl: String)
}
