/*
 * Dialog event that tells the dispatcher to close the flow and leaves the dialog state unchanged.
 */
package app.payment5

import app.payment5.SbpDialogViewModel.SbpDialogEvent

object CloseClicked : SbpDialogEvent
