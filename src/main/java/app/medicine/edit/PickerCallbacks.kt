/*
 * Receives a PeriodUnit from MedicamentUnitDialog or a RecommendationState from
 * RecommendationsPeriodDialog.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.PeriodUnit
import me.ondoc.patient.ui.screens.medicine.editing.RecommendationState

interface PickerCallbacks {
    fun onUnitSelected(unit: PeriodUnit)
    fun onStateSelected(state: RecommendationState)
}
