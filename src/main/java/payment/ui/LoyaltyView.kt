/*
 * Display contract for the loyalty payment screen: it shows an invoice, payment info, a loading
 * state, and loyalty points with the selected amount.
 */
package payment.ui

import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.LoyaltyInfo
import me.ondoc.patient.data.models.PaymentInfoWrapper

import app.mvp.LoadingView

interface LoyaltyView : LoadingView {
    fun showInvoice(model: PaymentInvoice?)
    fun showLoading()

    fun showPaymentInfo(model: PaymentInfoWrapper)

    fun showLoyaltyInfo(loyaltyInfo: LoyaltyInfo, selectedPoints: Int)
}
