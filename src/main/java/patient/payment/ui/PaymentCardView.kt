/*
 * Payment progress view that can be blocked and can show a payment data request.
 */
package patient.payment.ui

import com.google.android.gms.wallet.PaymentDataRequest

interface PaymentCardView : PaymentProgressView {
    fun setBlocked(isBlocked: Boolean)
    fun showRequest(request: PaymentDataRequest)
}
