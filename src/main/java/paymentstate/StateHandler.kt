/*
 * Each payment flow implements this to build its paying strategy and its limit warning presenter.
 */
package paymentstate

import paying.PayingStrategy
import patient.payment.ui.PaymentLimitsView
import payment.ui.PaymentMethodsView

interface StateHandler {

    fun <View: PaymentMethodsView> createPresenter(): PaymentLimitsView<View>

    fun createState(): PayingStrategy
}
