/*
 * Receives the DurationPeriod that a user picks in DurationPeriodDialog.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.DurationPeriod

interface DurationPeriodCallbacks {
    fun onPeriodSelected(period: DurationPeriod)
}
