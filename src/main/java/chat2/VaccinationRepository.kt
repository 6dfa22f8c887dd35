/*
 * Sends vaccination create, update, delete and record-linking requests to the patient endpoints
 * and keeps the local Realm cache in step with the replies. Delete removes the cached row only
 * after the remove request emits. Update caches the returned model. Linking combines details,
 * signature and access rights into one model, then caches it and its files and emits its id. Small
 * singleton function objects act as the map and doOnNext steps, several of which only drop their
 * input to produce Unit.
 */
package chat2

import app.cache.ModelCacher
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import io.realm.f1_2
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.MedRecordAccessModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.VaccinationModel
import me.ondoc.data.models.local.LocalVaccinationModel
import me.ondoc.patient.data.PatientEndpoints

class VaccinationRepository(
    private val endpoints: PatientEndpoints
) : VaccinationRepository2 {

    /**
     * The local row is deleted only for an item the remove request emits, so a failed remote
     * delete leaves the cache as it was. An exception thrown during the local delete reaches the
     * subscriber as an error.
     */
    override fun deleteVaccination(vaccinationId: Long): Flowable<Unit> {
        return endpoints.removeVaccination(vaccinationId)
            .map { deleteVaccinationById(vaccinationId) }
            .map(UnitConsumer)
            .withIoSchedulers()
    }

    /**
     * VaccinationConsumer turns the server's VaccinationModel reply into Unit without storing it.
     */
    override fun addVaccination(vaccination: LocalVaccinationModel): Flowable<Unit> {
        return endpoints.addVaccination(vaccination.toRequestModel())
            .map(VaccinationConsumer)
            .withIoSchedulers()
    }

    /**
     * VaccinationIdProvider caches the updated model and yields its id, which LongConsumer then
     * drops, so callers receive only Unit.
     */
    override fun updateVaccination(vaccinationId: Long, vaccination: LocalVaccinationModel): Flowable<Unit> {
        return endpoints.updateVaccination(vaccinationId, vaccination.toRequestModel())
            .map(VaccinationIdProvider)
            .map(LongConsumer)
            .withIoSchedulers()
    }

    /**
     * zip waits for one item from each of the three requests. A failing signature request is
     * replaced by an empty DigitalSignatureModel so it does not fail the zip, while an error from
     * either of the other two still does.
     */
    override fun linkVaccinationToRecord(vaccinationId: Long, medicalRecordId: Long): Flowable<Long> {
        return Flowable.zip(
            endpoints.getVaccinationDetails(vaccinationId),
            endpoints.getDigitalSignature(MedRecordType.VACCINATION.toType(), vaccinationId).onErrorReturnItem(DigitalSignatureModel()),
            endpoints.getMedAccessRights(medicalRecordId),
            Function3 { details: VaccinationModel, signature: DigitalSignatureModel, accessRights: MedRecordAccessModel ->
                if (signature.id > 0L) {
                    // Only a signature with a positive id replaces details.digitalSignature.
                    // Otherwise the field keeps whatever the details reply carried.
                    details.digitalSignature = signature
                }
                // The access model is given the medical record id before it is cached, so the
                // cached copy carries the record it was requested for.
                accessRights.id = medicalRecordId
                ModelCacher.cacheInNewTransaction(accessRights)
                details.access = accessRights
                details
            }
        )
            .doOnNext(VaccinationFilesPreparer)
            .map(VaccinationIdMapper)
            .withIoSchedulers()
    }

    // Removes the locally cached vaccination, if any, inside a Realm transaction
    private fun deleteVaccinationById(vaccinationId: Long) {
        // use closes the Realm instance even when the transaction throws.
        f1_2.a().use { realm ->
            realm.beginTransaction()
            try {
                // A vaccination that is not cached is not an error: ?. skips the delete, and the
                // empty transaction still commits.
                VaccinationModel.findById(realm, vaccinationId)?.deleteFromRealm()
                realm.commitTransaction()
            } catch (e: Throwable) {
                // The check avoids cancelling when no transaction is open, and the rethrow passes
                // the error on to the stream.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }

    private object VaccinationConsumer : (VaccinationModel) -> Unit {
        override fun invoke(it: VaccinationModel) {
        }
    }

    private object VaccinationIdProvider : (VaccinationModel) -> Long {
        override fun invoke(it: VaccinationModel): Long {
            ModelCacher.cacheInNewTransaction(it)
            return it.id
        }
    }

    private object VaccinationIdMapper : (VaccinationModel) -> Long {
        override fun invoke(it: VaccinationModel): Long {
            return it.id
        }
    }

    private object VaccinationFilesPreparer : (VaccinationModel) -> Unit {

        override fun invoke(it: VaccinationModel) {
            prepareFiles(it)
        }

        private fun prepareFiles(vaccinationModel: VaccinationModel) {
            ModelCacher.cacheInNewTransaction(vaccinationModel)
            // A null files list is skipped. Each file is cached in its own transaction, so a
            // failure partway through leaves the earlier files stored.
            vaccinationModel.files?.apply {
                forEach {
                    ModelCacher.cacheInNewTransaction(it)
                }
            }
        }
    }

    /**
     * UnitConsumer and LongConsumer only adapt types, so the map chains end in Flowable<Unit>.
     */
    private object UnitConsumer : (Unit) -> Unit {
        override fun invoke(it: Unit) {

        }
    }

    private object LongConsumer : (Long) -> Unit {
        override fun invoke(it: Long) {

        }
    }
}
