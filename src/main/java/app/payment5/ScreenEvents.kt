package app.payment5

import app.payment.models.Confirm3DSecurityBody

/** The 3-DS page confirmed the card: the payment is finished with this answer. */
data class ConfirmCloudPayments(val model: Confirm3DSecurityBody) : PaymentFlowViewModel.PaymentFlowEvent

/** The 3-DS page failed; cause may be null. */
data class ShowGeneralError(val cause: String?) : PaymentFlowViewModel.PaymentFlowEvent
