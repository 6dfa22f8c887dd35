package app.payment5

// The card form's edits under the names the card-input updates read them by.
typealias DetailsBinding = payment.CardNumberChanged
typealias ReducerScope = payment.CardHolderChanged

/** The month or year picked in the expiration sheet. */
data class ExpirationMilestoneChanged(val expirationMilestone: ExpirationMilestone) : PaymentFlowViewModel.PaymentFlowEvent

/** The CVC typed into the card form. */
data class ErrorResult(val cardCvc: String) : PaymentFlowViewModel.PaymentFlowEvent
