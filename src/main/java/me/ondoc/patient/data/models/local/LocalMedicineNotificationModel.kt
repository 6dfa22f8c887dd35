/*
 * Holds one serializable medication reminder: a time of day plus a dose. It is built from a
 * MedicationTimeModel or from explicit values, and is turned into a MedicationTimeRequestModel by
 * toRequestModel. Equality and hashing use only hours, minutes and dose, so reminders with
 * different ids can compare equal.
 */
package me.ondoc.patient.data.models.local

import me.ondoc.data.models.MedicationTimeModel
import me.ondoc.data.models.MedicationTimeRequestModel

class LocalMedicineNotificationModel() : java.io.Serializable {

    companion object {
        const val MAX_NOTIFICATIONS = 24
        const val DEFAULT_HOURS = 9
        const val DEFAULT_MINUTE = 0
        const val DEFAULT_DOSE = 1f

        /**
         * Every read builds a new reminder for 09:00 with dose 1.
         */
        val defaultItem: LocalMedicineNotificationModel
            get() = LocalMedicineNotificationModel(DEFAULT_HOURS, DEFAULT_MINUTE, DEFAULT_DOSE)

        /**
         * A fresh list holding one default reminder that cannot be deleted.
         */
        val defaultList: ArrayList<LocalMedicineNotificationModel>
            get() {
                val firstItem = defaultItem.apply {
                    deletable = false
                }

                return arrayListOf(firstItem)
            }

        var itemCount = 0L
    }

    /**
     * A null model or null field falls back to 0 hours, 0 minutes and dose 0.
     */
    constructor(model: MedicationTimeModel?) : this() {
        hours = model?.hours ?: 0
        minutes = model?.minutes ?: 0
        dose = model?.dose ?: 0f
    }

    constructor(hours: Int, minutes: Int, dose: Float) : this() {
        this.hours = hours
        this.minutes = minutes
        this.dose = dose
    }

    /**
     * Takes the shared counter's value, then increments it, so ids run 0, 1, 2 in order of
     * creation.
     */
    val id = itemCount++

    var hours = 0

    var minutes = 0

    var dose: Float? = 0f
        private set

    var deletable = true

    var isDoseManualChanged: Boolean = false
        private set

    fun changeDoseAuto(dose: Float?) {
        this.dose = dose
    }

    /**
     * Unlike changeDoseAuto, this also sets isDoseManualChanged, which then stays true because its
     * setter is private.
     */
    fun changeDoseManual(dose: Float?) {
        this.dose = dose
        isDoseManualChanged = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalMedicineNotificationModel

        if (hours != other.hours) return false
        if (minutes != other.minutes) return false
        if (dose != other.dose) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hours
        result = 31 * result + minutes
        result = 31 * result + (dose?.hashCode() ?: 0)
        return result
    }

    fun toRequestModel() = MedicationTimeRequestModel(dose, hours, minutes)
}
