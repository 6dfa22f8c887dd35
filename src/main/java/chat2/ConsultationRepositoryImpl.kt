/*
 * Implements ConsultationRepository on top of PatientEndpoints, returning each remote call as a
 * Flowable run through withIoSchedulers. Add and update send the consultation fields, then pass
 * the returned id and medicalRecordId with the mkb model and connection ids to saveConnections.
 * Update also caches the returned model first. Linking zips five requests into one
 * ConsultationModel, caches it and its files, and emits its id. Deletion removes the local copy
 * only after the remote call completes.
 */
package chat2

import app.cache.ModelCacher
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.reactivex.functions.Function5
import io.realm.RealmList
import io.realm.f1_2
import me.ondoc.data.models.ConsultationModel
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordAccessModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MkbModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.patient.data.PatientEndpoints

class ConsultationRepositoryImpl(val endpoints: PatientEndpoints) : ConsultationRepository {

    override fun addConsultation(madeAt: String, clinic: Long?, doctor: Long?,
                                 specialization: Long?, diagnosis: String?,
                                 conclusion: String?, caseHistory: String?, complaints: String?,
                                 recommendations: String?, files: List<Long>?,
                                 mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit> {
        // Each item from the endpoint is flat-mapped into saveConnections, so the result emits
        // once for each item that call emits; the final map turns those into Unit.
        return endpoints.addConsultation(madeAt, clinic, doctor, specialization,
                diagnosis, caseHistory, conclusion, complaints, recommendations, files)
                .flatMap { medicalData ->
                    saveConnections(mkbModel, MedRecordType.CONSULTATION, medicalData.id, medicalData.medicalRecordId, connections, endpoints)
                }
                .map { }
                .withIoSchedulers()
    }

    override fun linkConsultationToRecord(consultationId: Long, medRecordId: Long): Flowable<Long> {
        // zip needs one item from every source, so an error from the details request or
        // loadConnections fails the whole link. The mkb, signature and access lookups instead fall
        // back to empty models on error, and mkb also does so when it emits nothing.
        return Flowable.zip(
                endpoints.getConsultationDetails(consultationId),
                loadConnections(medRecordId, endpoints),
                endpoints.getMedRecordMkb(MedRecordType.CONSULTATION.toType(), consultationId)
                        .defaultIfEmpty(MkbModel())
                        .onErrorReturnItem(MkbModel()),
                endpoints.getDigitalSignature(MedRecordType.CONSULTATION.toType(), consultationId)
                        .onErrorReturnItem(DigitalSignatureModel()),
                endpoints.getMedAccessRights(medRecordId)
                        .onErrorReturnItem(MedRecordAccessModel()),
                Function5<ConsultationModel, List<GarneZoRecordModel>, MkbModel, DigitalSignatureModel, MedRecordAccessModel, ConsultationModel> { t1, t2, t3, t4, t5 ->
                    // Only attach a signature that has a real id
                    if (t4.id > 0) {
                        t1.digitalSignature = t4
                    }
                    t1.mkb = t3
                    // Replaces any existing connections with a new RealmList holding every record
                    // from t2, in order.
                    t1.connections = RealmList<GarneZoRecordModel>().apply {
                        t2.forEach {
                            add(it)
                        }
                    }
                    // Setting the id here means the access model carries medRecordId even when it
                    // is the fallback built by onErrorReturnItem.
                    t5.id = medRecordId
                    t1.access = t5
                    t1
                })
                .doOnNext {
                    // The consultation and each of its files are cached in separate transactions,
                    // and a null files list is skipped.
                    ModelCacher.cacheInNewTransaction(it)
                    it.files?.forEach {
                        ModelCacher.cacheInNewTransaction(it)
                    }
                }
                .map { it.id }
                .withIoSchedulers()
    }

    override fun deleteConsultation(consultationId: Long): Flowable<Unit> {
        // doOnComplete runs only after removeConsultation completes without error, so a failed
        // remote delete leaves the local record in place.
        return endpoints.removeConsultation(consultationId)
                .doOnComplete { deleteConsultationFromRealm(consultationId) }
                .map { }
                .withIoSchedulers()
    }

    override fun updateConsultation(consultationId: Long, madeAt: String, clinic: Long?, doctor: Long?,
                                    specialization: Long?, diagnosis: String?, conclusion: String?,
                                    caseHistory: String?, complaints: String?, recommendations: String?,
                                    files: List<Long>?, mkbModel: LocalMkbModel,
                                    connections: List<Long>): Flowable<Unit> {
        return endpoints.updateConsultation(consultationId, madeAt, clinic, doctor, specialization, diagnosis,
                caseHistory, conclusion, complaints, recommendations, files)
                .map {
                    // Caching happens before saveConnections, so the server's version is stored
                    // even if saving the connections fails afterwards.
                    ModelCacher.cacheInNewTransaction(it)
                    it
                }
                .flatMap { medicalData ->
                    saveConnections(mkbModel, MedRecordType.CONSULTATION, medicalData.id, medicalData.medicalRecordId, connections, endpoints)
                }
                .map { }
                .withIoSchedulers()
    }

    private fun deleteConsultationFromRealm(consultationId: Long) {
        // If anything throws between begin and commit, finally cancels the open transaction before
        // use closes the handle. After a successful commit isInTransaction is false, so nothing is
        // cancelled.
        f1_2.a().use {
            try {
                it.beginTransaction()
                // When findById returns null nothing is deleted, and the empty transaction still
                // commits.
                ConsultationModel.findById(it, consultationId)?.deleteFromRealm()
                it.commitTransaction()
            } finally {
                if (it.isInTransaction) {
                    it.cancelTransaction()
                }
            }
        }
    }
}
