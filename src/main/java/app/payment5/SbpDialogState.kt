/*
 * Parcelable dialog states. The dialog starts with a selectable bank list tied to an invoice, then
 * opens a bank app by deep link, then waits for confirmation.
 */
package app.payment5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SbpDialogState : Parcelable {

  @Parcelize
  data class BankList(
    val options: List<BankOption>,
    val canContinue: Boolean,
    val invoiceId: Long,
  ) : SbpDialogState

  @Parcelize
  data class BankAppBeingOpened(val deepLinkUrl: String) : SbpDialogState

  @Parcelize
  data class AwaitingBankConfirmation(val deepLinkUrl: String) : SbpDialogState
}
