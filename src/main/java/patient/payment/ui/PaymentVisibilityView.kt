/*
 * Payment progress view that can show or hide its progress indicator.
 */
package patient.payment.ui

interface PaymentVisibilityView : PaymentProgressView {
    fun setProgressVisible(show: Boolean)
}
