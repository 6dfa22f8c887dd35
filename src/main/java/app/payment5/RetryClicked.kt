/*
 * Dialog event that resets the dialog to its initial bank list.
 */
package app.payment5

import app.payment5.SbpDialogViewModel.SbpDialogEvent

object RetryClicked : SbpDialogEvent
