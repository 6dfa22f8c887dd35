package me.ondoc.patient.ui.screens.events.details

/**
 * What the event details screen does besides its view contract: the clinic's time line and the
 * answer of the cancel-confirmation dialog.
 */
interface EventDetailsActions {

    fun setClinicTimeVisible(show: Boolean)

    fun onConfirmResult(isConfirmed: Boolean)
}
