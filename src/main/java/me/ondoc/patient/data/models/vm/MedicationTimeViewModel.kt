/*
 * Wraps one medication intake time for display, built either from a today-intake record or from a
 * planned time entry. The today constructor keeps the record's id (-1 without a record) and its
 * server status. The planned constructor marks the item WAITS and PLANNED. Both feed
 * getUiMedicationTime, which joins the formatted time with the dose and its unit label.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import app.datetime.DateTimeHelper
import app.extensions.toPlainString
import me.ondoc.data.models.MedicationTimeModel
import me.ondoc.data.models.MedicationTodayTimeModel
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.MedicationStatus

class MedicationTimeViewModel {
    val id: Long
    val uiTime: String?
    val dose: Float?
    val status: MedicationStatus
    val unit: MedicamentUnit
    val intakeState: MedicationIntakeState

    val isPlanned get() = intakeState == MedicationIntakeState.PLANNED

    constructor(model: MedicationTodayTimeModel?, unit: MedicamentUnit) {
        id = model?.id ?: -1
        uiTime = DateTimeHelper.instance.formatTimeOfDay(model?.receptionAt)
        dose = model?.dose
        status = MedicationStatus.fromServerSideType(model?.status)
        this.unit = unit

        intakeState = MedicationIntakeState.TODAY

        itemCount++
    }

    /**
     * This is a post-increment: the planned item gets the counter's current value and then the
     * counter moves on, so ids follow creation order across all instances.
     */
    constructor(model: MedicationTimeModel?, unit: MedicamentUnit) {
        id = itemCount++
        uiTime = DateTimeHelper.instance.formatHoursMinutes(
            model?.hours,
            model?.minutes
        )
        dose = model?.dose
        status = MedicationStatus.WAITS
        this.unit = unit

        intakeState = MedicationIntakeState.PLANNED
    }

    companion object {
        // Running counter of created items; planned times take their id from it
        var itemCount: Long = 0
    }

    fun getUiMedicationTime(context: Context): String {
        val uiItemText = StringBuffer()

        if (!uiTime.isNullOrEmpty()) {
            uiItemText.append(uiTime)
        }

        // The separator appears only when both parts are present. A time with a dose of 0 gives
        // the time alone, a positive dose without a time gives just the dose and unit, and neither
        // gives an empty string.
        if (!uiTime.isNullOrEmpty() && dose != null && dose > 0) {
            uiItemText.append(" — ")
        }

        if (dose != null && dose > 0) {
            uiItemText.append(dose.toPlainString())
            uiItemText.append(" ")
            uiItemText.append(context.getString(unit.unitLabel))
        }

        return uiItemText.toString()
    }

}
