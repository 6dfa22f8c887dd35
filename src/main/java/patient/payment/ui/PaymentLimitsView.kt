package patient.payment.ui

import payment.ui.PaymentMethodsView

interface PaymentLimitsView<View : PaymentMethodsView> {
    /**
     * One flag per payment method; amount is nullable, so implementations must handle a missing
     * value.
     */
    fun showLimitExceeded(
            view: View,
            isLimitExceeded: Boolean,
            gpayLimitExceeded: Boolean,
            sberPayLimitExceeded: Boolean,
            sbpLimitExceeded: Boolean,
            amount: String?
    )
    /**
     * Unlike showLimitExceeded, this takes no amount.
     */
    fun hideLimitExceeded(
            view: View,
            isLimitExceeded: Boolean,
            gpayLimitExceeded: Boolean,
            sberPayLimitExceeded: Boolean,
            sbpLimitExceeded: Boolean
    )
    fun getViewTag(): String
}
