/*
 * Abstract store for the dialog that fixes its state, event and effect types on BaseStore2. The
 * nested events carry the results of the status check. The effects ask for a bank app to be opened
 * by deep link or for the bank list to be refreshed.
 */
package app.payment5

import androidx.lifecycle.SavedStateHandle
import app.store.BaseStore2

abstract class SbpDialogViewModel(initialState: SbpDialogState, savedStateHandle: SavedStateHandle) : BaseStore2<SbpDialogState, SbpDialogViewModel.SbpDialogEvent, SbpDialogViewModel.SbpDialogEffect>(initialState, savedStateHandle) {

  sealed interface SbpDialogEvent {
    object PaymentStatusConfirmed : SbpDialogEvent
    data class OnFailedToGetPaymentStatusViaSbp(val cause: String) : SbpDialogEvent
  }

  interface SbpDialogEffect {
    data class OpenBankApp(val deepLinkUrl: String) : SbpDialogEffect
    object BankListRefresh : SbpDialogEffect
  }
}
