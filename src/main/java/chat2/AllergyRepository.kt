/*
 * Declares allergy save, update and delete operations and linking an allergy to a med record, each
 * returned as a Flowable.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.local.LocalAllergyModel

interface AllergyRepository {

    fun saveAllergy(allergy: LocalAllergyModel): Flowable<Unit>
    fun updateAllergy(allergyId: Long, allergy: LocalAllergyModel): Flowable<Unit>
    fun deleteAllergy(allergyId: Long): Flowable<Unit>
    fun addAllergyToMedRecord(allergyId: Long, medRecordId: Long): Flowable<Long>

}
