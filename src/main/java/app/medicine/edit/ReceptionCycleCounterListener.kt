/*
 * Relays counter changes to the reception cycle view. It updates the view's counter, then reports
 * the same, possibly null, count as a period increase.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.MedicineReceptionCycleView

class ReceptionCycleCounterListener(private val view: MedicineReceptionCycleView) : CountListenerCallbacks {

    override fun onCountChanged(count: Int?) {
        view.updateCounter(count)
        view.periodListener?.onPeriodIncreased(count)
    }

}
