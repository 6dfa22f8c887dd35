/*
 * Dialog event sent once the user comes back from the bank app.
 */
package app.payment5

import app.payment5.SbpDialogViewModel.SbpDialogEvent

object BankAppReturned : SbpDialogEvent
