/*
 * Forwards count changes to the view's countCallbacks as taking counts, sending nothing while
 * countCallbacks is null; lifecycle events do nothing.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.MedicineNotificationOfNecessityView

class TakingCountListener(val view: MedicineNotificationOfNecessityView) : CountListenerCallbacks {
    override fun onCountChanged(count: Int?) { view.countCallbacks?.onTakingCountChanged(count) }
    override fun onAttach() = Unit
    override fun onDetach() = Unit
    override fun onDestroy() = Unit
}
