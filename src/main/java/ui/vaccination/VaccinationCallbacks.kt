/*
 * Declares the row events the vaccination list reports beyond selection: date pick, deletion and
 * add.
 */
package ui.vaccination

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.local.LocalVaccineIntakeModel

interface VaccinationCallbacks : SelectionCallbacks<LocalVaccineIntakeModel> {
    fun onDateSelected(position: Int, time: Long?)
    fun onDeleteItem(position: Int)
    fun onAddRequested()
}
