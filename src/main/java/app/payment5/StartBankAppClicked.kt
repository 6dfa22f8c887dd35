/*
 * Dialog event that opens the selected bank's app from the bank list.
 */
package app.payment5

import app.payment5.SbpDialogViewModel.SbpDialogEvent

object StartBankAppClicked : SbpDialogEvent
