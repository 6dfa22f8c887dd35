package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.MedicineDurationAddEditView

class MedicineDurationCounterListener(private val view: MedicineDurationAddEditView) : CountListenerCallbacks {

    override fun onValueChanged(count: Int?) {
        view.updateEndLabel(count)
    }

    /**
     * Any increment clears the duration through the view's callbacks. Nothing happens if the
     * callbacks are null.
     */
    override fun onIncrement() {
        view.getCallbacks()?.onDurationCleared()
    }

}
