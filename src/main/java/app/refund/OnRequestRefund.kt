package app.refund

/**
 * Declared outside the view model like [OnBackClicked]: a refund is asked with [reason], the text
 * of the amount field as typed.
 */
data class OnRequestRefund(val reason: String) : RequestRefundViewModel.Event
