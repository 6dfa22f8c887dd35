/*
 * Visibility view that can also hide its content.
 */
package patient.payment.ui

interface PaymentProgressContentView : PaymentVisibilityView {
    fun hideContent()
}
