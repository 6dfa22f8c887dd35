/*
 * Wraps the allergy endpoints as Flowables that emit Unit or an id, runs each through
 * withIoSchedulers, and mirrors some results into the local Realm cache. Saving drops the response
 * and caches nothing, while updating caches the returned model in its own transaction. Deleting
 * clears the cached AllergyModel only after the remote stream completes. Linking to a medical
 * record fetches access rights and allergy details together, attaches one to the other, caches
 * both and any files, and emits the allergy id.
 */
package chat2

import app.cache.cacheInNewTransaction
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.AllergyModel
import me.ondoc.data.models.local.LocalAllergyModel
import me.ondoc.patient.data.PatientEndpoints
import app.realm.cache.withIoSchedulers

class AllergyRepositoryImpl(private val endpoints: PatientEndpoints) : AllergyRepository {

    override fun saveAllergy(allergy: LocalAllergyModel): Flowable<Unit> =
        endpoints.addAllergy(allergy.toRequestModel())
            .map { }
            .withIoSchedulers()

    override fun updateAllergy(allergyId: Long, allergy: LocalAllergyModel): Flowable<Unit> =
        endpoints.updateAllergy(allergyId, allergy.toRequestModel())
            .map { it.cacheInNewTransaction(); Unit }
            .withIoSchedulers()

    override fun deleteAllergy(allergyId: Long): Flowable<Unit> =
        endpoints.removeAllergy(allergyId)
            .doOnComplete { deleteAllergyFromRealm(allergyId) }
            .map { }
            .withIoSchedulers()

    override fun addAllergyToMedRecord(allergyId: Long, medRecordId: Long): Flowable<Long> {
        val access = endpoints.getMedAccessRights(medRecordId)
        val allergy = endpoints.getAllergyDetails(allergyId)
        // zip pairs the first emission of each request, so an error from either request fails the
        // whole result and nothing gets cached.
        return Flowable.zip(access, allergy, { a, m ->
            a.id = medRecordId
            a.cacheInNewTransaction()
            m.access = a
            m
        })
            .doOnNext {
                // The allergy is cached with the access already attached, and each of its files is
                // then cached in a separate transaction.
                it.cacheInNewTransaction()
                it.files?.forEach { file -> file.cacheInNewTransaction() }
            }
            .map { it.id }
            .withIoSchedulers()
    }

    private fun deleteAllergyFromRealm(allergyId: Long) {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                // An id with no cached AllergyModel deletes nothing, but the empty transaction is
                // still committed.
                AllergyModel.findById(realm, allergyId)?.deleteFromRealm()
                realm.commitTransaction()
            } catch (e: Throwable) {
                // roll back the unfinished write before rethrowing
                if (realm.isInTransaction) realm.cancelTransaction()
                throw e
            }
        }
    }
}
