package patient.payment.ui

import payment.ui.PaymentMethodsView

interface PaymentLimitsView<View : PaymentMethodsView> {
    /**
     * One flag per payment method; a missing view makes the call do nothing. amount is the text
     * shown.
     */
    fun showLimitExceeded(
            view: View?,
            isLimitExceeded: Boolean,
            gpayLimitExceeded: Boolean,
            sberPayLimitExceeded: Boolean,
            sbpLimitExceeded: Boolean,
            amount: String
    )
    /**
     * Unlike showLimitExceeded, this takes no amount.
     */
    fun hideLimitExceeded(
            view: View?,
            isLimitExceeded: Boolean,
            gpayLimitExceeded: Boolean,
            sberPayLimitExceeded: Boolean,
            sbpLimitExceeded: Boolean
    )
    val viewTag: String
}
