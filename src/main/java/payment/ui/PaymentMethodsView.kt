/*
 * Display contract for choosing how to pay. It shows the invoice, transaction, date, selected
 * clinic and loyalty info, and reports progress, empty and retry states. It also switches between
 * the method list and paying with a new method.
 */
package payment.ui

import java.util.Date

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.LoyaltyInfo
import me.ondoc.patient.data.models.TransactionInfo

import app.mvp.CaptchaView

interface PaymentMethodsView : CaptchaView {

    fun hideProgress()

    fun showTransaction(transactionInfo: TransactionInfo?)

    fun showLoadingDone()

    fun showInvoice(model: PaymentInvoice?)

    fun showDate(date: Date?)

    fun onClinicSelected(model: ClinicModel)

    fun showLoyaltyInfo(loyaltyInfo: LoyaltyInfo?)

    fun showEmpty()
    fun onPaymentCardDetailsProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showRetry()

    /**
     * Callers that omit the trailing arguments get canCancel true, isNeedToStart false and amount
     * "0"; the amount travels as text, not as a number.
     */
    fun switchToPayWithNew(
        isLimitExceeded: Boolean,
        gpayLimitExceeded: Boolean,
        sberPayLimitExceeded: Boolean,
        sbpLimitExceeded: Boolean,
        canCancel: Boolean = true,
        isNeedToStart: Boolean = false,
        amount: String = "0"
    )

    /**
     * Takes the same four limit flags as switchToPayWithNew but has no cancel or start options.
     */
    fun switchToPaymentMethods(
        isLimitExceeded: Boolean,
        gpayLimitExceeded: Boolean,
        sberPayLimitExceeded: Boolean,
        sbpLimitExceeded: Boolean,
        amount: String = "0"
    )
}
