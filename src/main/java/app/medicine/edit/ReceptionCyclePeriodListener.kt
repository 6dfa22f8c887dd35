/*
 * Relays counter changes to the reception cycle view. It updates the view's period, then reports
 * the same, possibly null, count as a period decrease.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.MedicineReceptionCycleView

class ReceptionCyclePeriodListener(private val view: MedicineReceptionCycleView) : CountListenerCallbacks {

    override fun onCountChanged(count: Int?) {
        view.updatePeriod(count)
        view.periodListener?.onPeriodDecreased(count)
    }

}
