/*
 * Carries the save-card checkbox value, which reduce stores as an Optional requirement.
 */
package app.payment5

data class OnSaveCardToggled(val isSelected: Boolean) : PaymentFlowViewModel.PaymentFlowEvent
