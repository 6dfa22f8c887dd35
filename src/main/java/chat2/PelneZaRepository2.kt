/*
 * Implements PelneZaRepository for dental checkups (MedRecordType.DENTAL_CHECKUP) over
 * PatientEndpoints, with the default Realm as a local cache. Create and update first run
 * prepareTeeth to post unsaved teeth and collect every tooth id. They then send the record with
 * those ids, cache the returned model's teeth, save the MKB and connections, and end in Unit.
 * attachPelneZaToRecord fetches five parts in parallel, merges them into one model, caches it and
 * emits its id. removePelneZa deletes on the server and then in Realm, and every public chain runs
 * through withIoSchedulers.
 */
package chat2

import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.RealmList
import io.realm.getDefaultRealm
import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordAccessModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MkbModel
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.ToothType
import me.ondoc.data.models.local.LocalPelneZaModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.models.local.LocalToothModel
import me.ondoc.patient.data.PatientEndpoints

class PelneZaRepository2(private val endpoints: PatientEndpoints): PelneZaRepository {

    override fun updatePelneZa(checkupId: Long, pelneZa: LocalPelneZaModel, mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit> {
        // Teeth must be posted before toRequestModel so the request carries real ids; passing this
        // makes prepareTeeth call this class's updateTooth.
        return prepareTeeth(this, pelneZa.teeth)
                .flatMap { teeth -> endpoints.updatePelneZa(checkupId, pelneZa.toRequestModel(teeth)) }
                .doOnNext(ResaveTeeth)
                .flatMap {
                    // The ids from the server's response tie the MKB and connections to the
                    // updated record.
                    medicalData ->
                    saveConnections(mkbModel, MedRecordType.DENTAL_CHECKUP, medicalData.id, medicalData.medicalRecordId, connections, endpoints)
                }
                .map(IgnoreLongConsumer2)
                .withIoSchedulers()
    }

    override fun attachPelneZaToRecord(checkupId: Long, medRecordId: Long): Flowable<Long> {
        // zip waits for one item from each source, and an error in any of them fails the chain. A
        // missing MKB becomes an empty MkbModel and a signature error becomes an empty
        // DigitalSignatureModel, so only details, connections and access rights can stop it.
        return Flowable.zip(endpoints.getPelneZaDetails(checkupId),
                loadConnections(medRecordId, endpoints),
                endpoints.getMedRecordMkb(MedRecordType.DENTAL_CHECKUP.toType(), checkupId).defaultIfEmpty(MkbModel()),
                endpoints.getDigitalSignature(MedRecordType.DENTAL_CHECKUP.toType(), checkupId).onErrorReturnItem(DigitalSignatureModel()),
                endpoints.getMedAccessRights(medRecordId),
                {
                    details: PelneZaModel, connections: List<GarneZoRecordModel>, mkb: MkbModel, signature: DigitalSignatureModel, access: MedRecordAccessModel ->
                    if (signature.id > 0) {
                        details.digitalSignature = signature
                    }

                    details.mkb = mkb
                    // The plain list is copied one by one into a RealmList because the model's
                    // connections field takes that type.
                    val list = RealmList<GarneZoRecordModel>()

                    for (connection in connections) {
                        list.add(connection)
                    }

                    details.connections = list
                    // The access model is given the record id before it is attached.
                    access.id = medRecordId
                    details.access = access

                    details
                }
        )
                .doOnNext(SaveTeethWithFiles)
                .map(GetCheckupId)
                .withIoSchedulers()
    }

    /**
     * Same flow as updatePelneZa, but it uses addPelneZa and SaveTeethAction, which skips the
     * findAll lookup of earlier cached teeth.
     */
    override fun createPelneZa(pelneZa: LocalPelneZaModel, mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit> {
        return prepareTeeth(this, pelneZa.teeth)
                .flatMap { teeth -> endpoints.addPelneZa(pelneZa.toRequestModel(teeth)) }
                .doOnNext(SaveTeethAction)
                .flatMap {
                    medicalData ->
                    saveConnections(mkbModel, MedRecordType.DENTAL_CHECKUP, medicalData.id, medicalData.medicalRecordId, connections, endpoints)
                }
                .map(IgnoreLongConsumer)
                .withIoSchedulers()
    }

    override fun updateTooth(toothNumber: Long, toothState: String, beforeTreatment: String?, afterTreatment: String?): Flowable<ToothModel> {
        return endpoints.addTooth(toothState, toothNumber, beforeTreatment, afterTreatment).withIoSchedulers()
    }

    override fun removePelneZa(checkupId: Long): Flowable<Unit> {
        // The local delete runs in doOnComplete, so it runs only after the server call completes
        // without error; an error leaves the cache untouched.
        return endpoints.removePelneZa(checkupId)
                .doOnComplete { deletePelneZa(checkupId) }
                .map { Unit }
                .withIoSchedulers()
    }

    /**
     * Runs in one transaction on the default Realm, which use closes afterwards: it calls d() on
     * the checkup's DENTAL_CHECKUP teeth, then s() on additionalInfo if present, then removes the
     * model if findById finds it.
     */
    private fun deletePelneZa(checkupId: Long) {
        getDefaultRealm().use {
            it.transact {
                ToothModel.findAll(this, checkupId, ToothType.DENTAL_CHECKUP)
                        .d()

                PelneZaModel.findById(this, checkupId)?.run {
                    additionalInfo?.s()
                    deleteFromRealm()
                }
            }
        }
    }

    // Saves the teeth that have no id yet, then returns the ids of the new and the existing teeth.
    fun prepareTeeth(endpoints: PelneZaRepository, teeth: List<LocalToothModel>?): Flowable<List<Long>> {
        // flatMap may emit responses out of input order; toList waits for all of them. Null or
        // empty teeth give an empty list.
        val unsaved = Flowable.fromIterable(teeth ?: emptyList())
                .filter(IsUnsavedTooth)
                .flatMap { tooth -> endpoints.updateTooth(tooth.number, tooth.state, tooth.beforeTreatment, tooth.afterTreatment) }
                .map(ToLocalToothMapper)
                .toList()
                .toFlowable()

        val saved = Flowable.fromIterable(teeth ?: emptyList())
                .filter(IsSavedTooth)
                .toList()
                .toFlowable()

        // Each side emits exactly one list, so zip emits once, with the new ids before the
        // existing ones.
        return Flowable.zip(unsaved, saved, MergeTeethLists)
    }
}
