package me.ondoc.patient.features.payments.handler

/**
 * Implemented by the screens that host a card payment, so the payment fragments can report to
 * them. Only onRetry and onClose must be implemented; the others default to doing nothing.
 */
interface PaymentCardHandlerCallbacks {

    fun onRetry()

    fun onClose()

    fun onLoaded() {}

    fun onPaymentCompleted() {}
}
