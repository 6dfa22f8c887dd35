/*
 * Display contract for a card payment screen. On top of the captcha view calls, it shows a
 * transaction, an empty state, progress or errors, and a merchant transaction.
 */
package payment.ui

import me.ondoc.patient.data.models.TransactionInfo

import app.mvp.CaptchaView

interface PaymentCardView : CaptchaView {

    fun hideProgress()

    fun showTransaction(transactionInfo: TransactionInfo?, refreshView: Boolean, canCancel: Boolean)

    fun showEmpty()
    fun onPaymentCardDetailsProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showMerchantTransaction(merchantId: Long, transactionInfo: TransactionInfo?)
}
