/*
 * Maps limit results to view calls for the online appointment flow the same way as the clinic
 * presenter: exceeded limits show payment methods with the amount, cleared limits switch to paying
 * with a new method, and a null view is skipped.
 */
package paymentstate

import patient.payment.ui.PaymentLimitsView
import patient.payment.ui.PaymentTypes
import payment.ui.PaymentMethodsView

class OnlineLimitWarningPresenter<View: PaymentMethodsView> : PaymentLimitsView<View> {
    override fun showLimitExceeded(
        view: View?,
        isLimitExceeded: Boolean,
        gpayLimitExceeded: Boolean,
        sberPayLimitExceeded: Boolean,
        sbpLimitExceeded: Boolean,
        amount: String,
    ) = view?.switchToPaymentMethods(isLimitExceeded, gpayLimitExceeded, sberPayLimitExceeded, sbpLimitExceeded, amount) ?: Unit

    /**
     * The final flag is true unless every one of the four limits is exceeded.
     */
    override fun hideLimitExceeded(
        view: View?,
        isLimitExceeded: Boolean,
        gpayLimitExceeded: Boolean,
        sberPayLimitExceeded: Boolean,
        sbpLimitExceeded: Boolean
    ) = view?.switchToPayWithNew(
        isLimitExceeded,
        gpayLimitExceeded,
        sberPayLimitExceeded,
        sbpLimitExceeded,
        !gpayLimitExceeded || !isLimitExceeded || !sberPayLimitExceeded || !sbpLimitExceeded
    ) ?: Unit

    override val viewTag: String = PaymentTypes.CLINIC_TYPE
}
