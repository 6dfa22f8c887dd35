/*
 * Implements examination persistence by calling PatientEndpoints and mirroring results into the
 * local cache. Linking assembles a full examination from five parallel requests and caches it with
 * its files. Adding and updating send the request model, cache the response, then save MKB data
 * and connections using ids taken from that response. Deleting removes the record on the server
 * before deleting the local copy inside a transaction. Every pipeline is passed through
 * withIoSchedulers.
 */
package chat2

import app.cache.cacheInNewTransaction as cache
import io.reactivex.Flowable
import io.realm.RealmList
import io.realm.f1_2
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.ExaminationModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MkbModel
import me.ondoc.data.models.local.LocalExaminationModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.patient.data.PatientEndpoints
import app.realm.cache.withIoSchedulers

class ExaminationRepositoryImpl(
    private val endpoints: PatientEndpoints
) : ExaminationRepository {

    override fun linkExaminationToRecord(examinationId: Long, medRecordId: Long): Flowable<Long> {
        // zip waits for one item from each of the five sources. MKB falls back to an empty
        // MkbModel when none is emitted, and a signature error becomes an empty
        // DigitalSignatureModel. An error from the details, connections or access request fails
        // the whole result.
        return withIoSchedulers(
            Flowable.zip(
                endpoints.getExaminationDetails(examinationId),
                loadConnections(medRecordId, endpoints),
                endpoints.getMedRecordMkb(
                    MedRecordType.EXAMINATION.toType(),
                    examinationId
                ).defaultIfEmpty(MkbModel()),
                endpoints.getDigitalSignature(
                    MedRecordType.EXAMINATION.toType(),
                    examinationId
                ).onErrorReturnItem(DigitalSignatureModel()),
                endpoints.getMedAccessRights(medRecordId)
            ) { model, connections, mkbModel, digitalSignature, access ->
                model.apply {
                    val connectionList = RealmList<GarneZoRecordModel>()
                    // Only attach a signature that actually exists on the server
                    if (digitalSignature.id > 0L) {
                        model.digitalSignature = digitalSignature
                    }
                    model.mkb = mkbModel
                    for (connection in connections) {
                        connectionList.add(connection)
                    }
                    model.connections = connectionList
                    // The access record is given the medical record id before it is cached and
                    // attached.
                    access.id = medRecordId
                    access.cache()
                    model.access = access
                }
            }
            .doOnNext {
                // The assembled model and each attached file are cached through cache, the
                // imported name of cacheInNewTransaction; files may be null and are then skipped.
                it.cache()
                it.files?.forEach { it.cache() }
            }
            .map { it.id }
        )
    }

    override fun addExamination(
        examination: LocalExaminationModel,
        mkbModel: LocalMkbModel,
        connections: List<Long>
    ): Flowable<Unit> {
        return withIoSchedulers(
            endpoints.addExamination(examination.toRequestModel())
            .map {
                // Caching happens before saveConnections, so the created examination stays cached
                // even if saving connections later fails.
                it.cache()
                it
            }
            .flatMap {
                // The empty lambda in the final map returns Unit, turning whatever saveConnections
                // emits into the Unit this method declares.
                saveConnections(
                    mkbModel,
                    MedRecordType.EXAMINATION,
                    it.id,
                    it.medicalRecordId,
                    connections,
                    endpoints
                )
            }
            .map {

            }
        )
    }

    override fun updateExamination(
        examinationId: Long,
        examination: LocalExaminationModel,
        mkbModel: LocalMkbModel,
        connections: List<Long>
    ): Flowable<Unit> {
        return withIoSchedulers(
            endpoints.updateExamination(examinationId, examination.toRequestModel())
                .map {
                    it.cache()
                    it
                }
                .flatMap {
                    // Uses the id from the server response rather than the examinationId argument,
                    // together with that response's medicalRecordId.
                    saveConnections(
                        mkbModel,
                        MedRecordType.EXAMINATION,
                        it.id,
                        it.medicalRecordId,
                        connections,
                        endpoints
                    )
                }
                .map {

                }
        )
    }

    override fun deleteExamination(examinationId: Long): Flowable<Unit> {
        return withIoSchedulers(
            endpoints.removeExamination(examinationId).map {
                // Drop the locally cached copy after the server removed it
                f1_2.a().use { realm ->
                    realm.beginTransaction()
                    try {
                        // findById may return null, in which case ?. skips the delete and the
                        // transaction commits with no change.
                        val deleted = ExaminationModel.findById(realm, examinationId)?.deleteFromRealm()
                        realm.commitTransaction()
                        deleted
                    } catch (e: Throwable) {
                        // A failure before commit leaves the transaction open, so it is rolled
                        // back before rethrowing, and the error then reaches the Flowable
                        // subscriber; use closes the instance either way.
                        if (realm.isInTransaction) {
                            realm.cancelTransaction()
                        }
                        throw e
                    }
                }
            }
                .map {

                }
        )
    }
}
