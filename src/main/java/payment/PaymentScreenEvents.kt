/*
 * Defines the user actions the payment screen sends to the payment flow's view model as
 * PaymentFlowEvent values. Plain clicks are singleton data objects. Text edits are data classes
 * that carry the field's new text, so two edits with the same text compare equal.
 */
package payment

import app.payment5.PaymentFlowViewModel.PaymentFlowEvent

// What the payment screen sends its view model when the user acts.

data object AddCardClicked : PaymentFlowEvent

data class CardHolderChanged(val cardHolderName: String) : PaymentFlowEvent

data class CardNumberChanged(val cardNumber: String) : PaymentFlowEvent

data object CvvHintClicked : PaymentFlowEvent

data class EmailChanged(val email: String) : PaymentFlowEvent

data object ExpirationDateClicked : PaymentFlowEvent

data object ManageCardsClicked : PaymentFlowEvent

data object OfferClicked : PaymentFlowEvent

data object PayClicked : PaymentFlowEvent

data object SbpClicked : PaymentFlowEvent

data object SubmitCardClicked : PaymentFlowEvent

data object TermsClicked : PaymentFlowEvent
