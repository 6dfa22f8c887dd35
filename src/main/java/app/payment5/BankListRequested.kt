/*
 * Dialog event that brings back the bank list saved before the app launch.
 */
package app.payment5

import app.payment5.SbpDialogViewModel.SbpDialogEvent

object BankListRequested : SbpDialogEvent
