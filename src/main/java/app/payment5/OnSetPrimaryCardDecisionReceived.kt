/*
 * Carries the answer to the primary-card question; reduce then pays by the new card.
 */
package app.payment5

data class OnSetPrimaryCardDecisionReceived(val toSetAsPrimary: Boolean) : PaymentFlowViewModel.PaymentFlowEvent
