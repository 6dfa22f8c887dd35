/*
 * Passes count changes to the view's period label. On attach it tells the view's callbacks that
 * the cycle was cleared, when callbacks are set.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.MedicineRecommendationsAddEditView

class RecommendationsCountListener(val view: MedicineRecommendationsAddEditView) : CountListenerCallbacks {
    override fun onCountChanged(count: Int?) = view.updatePeriodLabel(count)
    override fun onAttach() = view.callbacks?.onCycleCleared() ?: Unit
    override fun onDetach() = Unit
    override fun onDestroy() = Unit
}
