package app.payment5

import app.payment.models.AllowedBank
import app.payment5.SbpDialogViewModel.SbpDialogEvent

/**
 * Selects [bank] in the dialog's bank list; every other bank becomes unselected.
 */
data class SelectBankEvent(val bank: AllowedBank) : SbpDialogEvent
