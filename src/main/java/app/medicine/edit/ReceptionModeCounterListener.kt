/*
 * Passes each counter change, including a null count, to the reception mode view as its new
 * interval.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.MedicineReceptionModeAddEditView

class ReceptionModeCounterListener(private val view: MedicineReceptionModeAddEditView) : CountListenerCallbacks {

    override fun onCountChanged(count: Int?) {
        view.updateInterval(count)
    }

}
