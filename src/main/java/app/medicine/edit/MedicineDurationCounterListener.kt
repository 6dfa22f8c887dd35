/*
 * Relays counter events to the duration view. A changed count refreshes the period label, and an
 * increment tells the view's callbacks that the duration was cleared.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.MedicineDurationAddEditView

class MedicineDurationCounterListener(private val view: MedicineDurationAddEditView) : CountListenerCallbacks {

    override fun onCountChanged(count: Int?) {
        view.updatePeriodLabel(count)
    }

    override fun onIncremented() {
        view.getCallbacks()?.onDurationCleared()
    }

}
