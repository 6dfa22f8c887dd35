/*
 * Declares vaccination operations as Flowables. Add and update take a LocalVaccinationModel,
 * delete and link take ids, and linking to a medical record emits a Long.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Unit
import me.ondoc.data.models.local.LocalVaccinationModel

interface VaccinationRepository2 {
    fun updateVaccination(vaccinationId: Long, vaccination: LocalVaccinationModel): Flowable<Unit>
    fun linkVaccinationToRecord(vaccinationId: Long, medicalRecordId: Long): Flowable<Long>
    fun deleteVaccination(vaccinationId: Long): Flowable<Unit>
    fun addVaccination(vaccination: LocalVaccinationModel): Flowable<Unit>
}
