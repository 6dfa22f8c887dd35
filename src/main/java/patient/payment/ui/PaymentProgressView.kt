/*
 * Base payment view: progress with an optional error, confirmation data and completion.
 * CaptchaView is part of its contract.
 */
package patient.payment.ui

import app.mvp.CaptchaView
import me.ondoc.patient.data.models.ConfirmationData

interface PaymentProgressView : CaptchaView {
    fun showPaymentProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showConfirmation(confirmationData: ConfirmationData)
    fun onPaymentCompleted()
}
