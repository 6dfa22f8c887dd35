/*
 * Declares medicine operations as Flowable streams. These are a medicament suggestion search that
 * emits lists, a count filtered by prescription status and an optional query, and changes to
 * medicines, courses, intake records and reactions. Every change except deleteMedicine emits a
 * Long, and deleteMedicine emits only Unit.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.CourseRequestModel
import me.ondoc.data.models.MedicamentSuggestionModel
import me.ondoc.data.models.MedicineRequestModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.wrappers.MedicinePrescriptionWrapperType
import me.ondoc.patient.data.models.MedicationIntakeAction

interface MedicineRepository2 {
    fun searchMedicaments(query: String): Flowable<List<MedicamentSuggestionModel>>

    fun getMedicineCount(
        withOffset: Boolean,
        status: MedicinePrescriptionWrapperType,
        query: String?
    ): Flowable<Int>

    /**
     * The action type comes from MedicationIntakeAction, and timeId selects which time entry of
     * the medicine is logged.
     */
    fun logMedicationIntake(
        action: MedicationIntakeAction,
        medicineId: Long,
        timeId: Long
    ): Flowable<Long>

    /**
     * Adding, updating and adding a course each take a LocalMkbModel alongside the request data.
     */
    fun addMedicine(
        medicine: MedicineRequestModel,
        mkbModel: LocalMkbModel,
    ): Flowable<Long>

    /**
     * The time of day is passed as separate hours and minutes, with a Float dose and a date string
     * that may be null.
     */
    fun addNewMedication(
        medicineId: Long,
        dose: Float,
        hours: Int,
        minutes: Int,
        date: String?
    ): Flowable<Long>

    fun changeReactionOnMedicament(
        medicineId: Long,
        reaction: String
    ): Flowable<Long>

    fun deleteMedicine(
        medicineId: Long
    ): Flowable<Unit>

    fun addCourse(
        medicineId: Long,
        course: CourseRequestModel,
        mkbModel: LocalMkbModel,
    ): Flowable<Long>

    fun updateMedicine(
        medicineId: Long,
        medicine: MedicineRequestModel,
        mkbModel: LocalMkbModel,
    ): Flowable<Long>

    /**
     * The delay is given in seconds for the time entry identified by timeId.
     */
    fun postponeMedication(
        medicineId: Long,
        seconds: Int,
        timeId: Long
    ): Flowable<Long>

    fun removeMedicineRecord(
        medicineId: Long,
        medRecordId: Long
    ): Flowable<Long>
}
