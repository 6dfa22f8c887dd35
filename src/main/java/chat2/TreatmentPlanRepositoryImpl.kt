/*
 * Implements the treatment plan repository over PatientEndpoints and keeps a local Realm cache in
 * step with each server call. Requests return TreatmentPlanModel or list results. Small function
 * objects cache these results, each in its own transaction, and then reduce them to a Long, an Int
 * count or Unit. Completion changes move the cached list wrapper between the active and completed
 * types and sync the cached detail model, and removal deletes both. Each public operation's chain
 * ends with withIoSchedulers.
 */
package chat2

import app.cache.cacheInNewTransaction
import app.realm.cache.cacheModelList
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.MedRecordAccessModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MkbModel
import me.ondoc.data.models.TreatmentPlanListModel
import me.ondoc.data.models.TreatmentPlanModel
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.models.local.LocalTreatmentPlanModel
import me.ondoc.data.wrappers.TreatmentPlanListModelWrapper
import me.ondoc.data.wrappers.TreatmentPlanListWrapperType
import me.ondoc.patient.data.PatientEndpoints
import org.reactivestreams.Publisher

class TreatmentPlanRepositoryImpl(private val endpoints: PatientEndpoints) : TreatmentPlanRepository {

    /**
     * The zip emits only after all four sources emit, and an error from details or access fails
     * the whole call.
     */
    override fun addMedicalRecord(treatmentPlanId: Long, medicalRecordId: Long): Flowable<Long> {
        val details = endpoints.getTreatmentPlanDetails(treatmentPlanId)
        // Without this default, an empty MKB response would end the zip without emitting a plan.
        val mkb = endpoints.getMedRecordMkb(MedRecordType.TREATMENT_PLAN.toType(), treatmentPlanId).defaultIfEmpty(MkbModel())
        // Signature errors become a blank model, and the zipper attaches a signature only if its
        // id is positive.
        val signature = endpoints.getDigitalSignature(MedRecordType.TREATMENT_PLAN.toType(), treatmentPlanId).onErrorReturnItem(DigitalSignatureModel())
        val access = endpoints.getMedAccessRights(medicalRecordId)
        // The steps run in order: the completion state is synced into existing cache rows, then
        // the plan and its files are cached, and only then is the plan reduced to its id.
        return Flowable.zip(details, mkb, signature, access, TreatmentPlanZipper(medicalRecordId))
                .doOnNextCache()
                .doOnNext(TreatmentPlanFilesCacher)
                .map(TreatmentPlanIdMapper)
                .withIoSchedulers()
    }

    override fun updateTreatmentPlan(treatmentPlanId: Long, treatmentPlan: LocalTreatmentPlanModel, mkbModel: LocalMkbModel): Flowable<Long> {
        // The plan id from TreatmentPlanIdCacher is dropped by flatMap, so callers receive the
        // Long emitted by applyMkbState.
        return endpoints.updateTreatmentPlan(treatmentPlanId, treatmentPlan.toRequestModel())
                .map(TreatmentPlanIdCacher)
                .flatMap {
                    applyMkbState(endpoints, mkbModel, MedRecordType.TREATMENT_PLAN, treatmentPlanId)
                }
                .withIoSchedulers()
    }

    override fun completeTreatmentPlan(treatmentPlanId: Long, isCompleted: Boolean): Flowable<Unit> {
        return endpoints.completeTreatmentPlan(treatmentPlanId, isCompleted)
                .doOnNextCache()
                .map(NoOpConsumer)
                .withIoSchedulers()
    }

    /**
     * Both branches share the paging and caching pipeline and differ only in the endpoint called
     * per offset, and this when expression must cover every enum value.
     */
    override fun getTreatmentPlanCount(withOffset: Boolean, type: TreatmentPlanListWrapperType): Flowable<Int> = when (type) {
        TreatmentPlanListWrapperType.ACTIVE -> fetchTreatmentPlanPage(withOffset, type) { id: Long ->
            endpoints.getActiveDorsaLio(id)
        }
        TreatmentPlanListWrapperType.COMPLETED -> fetchTreatmentPlanPage(withOffset, type) { id: Long ->
            endpoints.getCompletedDorsaLio(id)
        }
    }

    override fun removeTreatmentPlan(treatmentPlanId: Long): Flowable<Unit> = endpoints.removeTreatmentPlan(treatmentPlanId)
            .doOnComplete {
                f1_2.a().use { realm ->
                    realm.executeTransaction {
                        // Both lookups tolerate a missing row, so a plan cached in only one form,
                        // or not at all, is still removed cleanly.
                        TreatmentPlanListModel.findById(realm, treatmentPlanId)?.deleteFromRealm()
                        TreatmentPlanModel.findById(realm, treatmentPlanId)?.deleteFromRealm()
                    }
                }
            }
            .map { Unit }
            .withIoSchedulers()

    override fun saveTreatmentPlan(treatmentPlan: LocalTreatmentPlanModel, mkbModel: LocalMkbModel): Flowable<Long> = endpoints.addTreatmentPlan(treatmentPlan.toRequestModel())
            .map(TreatmentPlanCacheWriter)
            .flatMap { applyMkbState(endpoints, mkbModel, MedRecordType.TREATMENT_PLAN, it.id) }
            .withIoSchedulers()

    /**
     * Each Long from countAllFlowable is used as an offset: the page at that offset is loaded with
     * request, cached under the list type and reduced to its list size.
     */
    fun fetchTreatmentPlanPage(withOffset: Boolean,
                               type: TreatmentPlanListWrapperType,
                               request: (Long) -> Flowable<List<TreatmentPlanListModel>>): Flowable<Int> = countAllFlowable(withOffset, TreatmentPlanListModelWrapper, type)
            .flatMap(TreatmentPlanPageOffsetFetcher(request)::invoke)
            .cacheModelList(TreatmentPlanListModelWrapper, type)
            .map(ListSizeMapper)
            .withIoSchedulers()

    /**
     * This is a member extension, so it is callable only inside this class.
     */
    fun Flowable<TreatmentPlanModel>.doOnNextCache() = doOnNext(TreatmentPlanCompletionUpdater)

    private class TreatmentPlanZipper(private val medicalRecordId: Long) : (TreatmentPlanModel, MkbModel, DigitalSignatureModel, MedRecordAccessModel) -> TreatmentPlanModel {

        override fun invoke(details: TreatmentPlanModel, mkb: MkbModel, signature: DigitalSignatureModel, access: MedRecordAccessModel): TreatmentPlanModel {
            // Otherwise details keeps whatever digitalSignature it arrived with.
            if (signature.id > 0) {
                details.digitalSignature = signature
            }
            // The access row is keyed by the medical record id before caching, replacing any id
            // the server sent.
            access.id = medicalRecordId
            access.cacheInNewTransaction()
            details.access = access
            details.mkb = mkb
            return details
        }
    }

    private object NoOpConsumer : (TreatmentPlanModel) -> Unit {

        override fun invoke(treatmentPlanModel: TreatmentPlanModel) {
        }
    }

    private object TreatmentPlanIdCacher : (TreatmentPlanModel) -> Long {

        override fun invoke(treatmentPlanModel: TreatmentPlanModel): Long {
            // The plan is stored before its id goes downstream, so the MKB step runs only after
            // caching succeeds.
            treatmentPlanModel.cacheInNewTransaction()
            return treatmentPlanModel.id
        }
    }

    private object TreatmentPlanCompletionUpdater : (TreatmentPlanModel) -> Unit {

        // Moves the cached list entry between the active and completed lists and syncs the cached plan
        private fun TreatmentPlanModel.applyCompletionState() = f1_2.a().use { realm ->
            realm.executeTransaction {
                // A non-null cacheTransform runs first, inside the same transaction as the moves
                // below.
                cacheTransform?.invoke()
                // Example: if plan 7 is completed, the wrapper (7, ACTIVE) is retyped COMPLETED;
                // if no such wrapper is cached, no list entry moves.
                if (isCompleted) {
                    TreatmentPlanListModelWrapper.findByIdAndType(realm, id, TreatmentPlanListWrapperType.ACTIVE)?.let {
                        it.type = TreatmentPlanListWrapperType.COMPLETED.toType()
                        it.model?.expiredTime = expiredTime
                        it.model?.completedTime = completedTime
                    }
                } else {
                    TreatmentPlanListModelWrapper.findByIdAndType(realm, id, TreatmentPlanListWrapperType.COMPLETED)?.let {
                        it.type = TreatmentPlanListWrapperType.ACTIVE.toType()
                        it.model?.expiredTime = expiredTime
                        it.model?.completedTime = completedTime
                    }
                }
                // The cached detail model is synced whether or not a list entry moved.
                TreatmentPlanModel.findById(realm, id)?.let {
                    it.isCompleted = isCompleted
                    it.expiredTime = expiredTime
                    it.completedTime = completedTime
                }
            }
        }

        override fun invoke(treatmentPlanModel: TreatmentPlanModel) {
            treatmentPlanModel.applyCompletionState()
        }
    }

    private object TreatmentPlanCacheWriter : (TreatmentPlanModel) -> TreatmentPlanModel {

        override fun invoke(treatmentPlanModel: TreatmentPlanModel): TreatmentPlanModel {
            treatmentPlanModel.cacheInNewTransaction()
            return treatmentPlanModel
        }
    }

    private object TreatmentPlanFilesCacher : (TreatmentPlanModel) -> Unit {

        private fun TreatmentPlanModel.cacheWithFiles() {
            cacheInNewTransaction()
            // Each file is cached in its own transaction, and a null file list is skipped.
            files?.forEach(FileModel::cacheInNewTransaction)
        }

        override fun invoke(treatmentPlanModel: TreatmentPlanModel) {
            treatmentPlanModel.cacheWithFiles()
        }
    }

    private object TreatmentPlanIdMapper : (TreatmentPlanModel) -> Long {

        override fun invoke(treatmentPlanModel: TreatmentPlanModel) = treatmentPlanModel.id
    }

    private object ListSizeMapper : (List<TreatmentPlanListModel>) -> Int {

        override fun invoke(list: List<TreatmentPlanListModel>) = list.size
    }

    private class TreatmentPlanPageOffsetFetcher(private val request: (Long) -> Flowable<List<TreatmentPlanListModel>>) : (Long) -> Publisher<Pair<Long, List<TreatmentPlanListModel>>> {

        private object OffsetDataPairer : (Long, List<TreatmentPlanListModel>) -> Pair<Long, List<TreatmentPlanListModel>> {

            override fun invoke(offset: Long, data: List<TreatmentPlanListModel>) = offset to data
        }

        /**
         * Zipping with just(offset) tags the page with its offset and emits at most one pair, even
         * if request emits more lists.
         */
        override fun invoke(offset: Long): Publisher<Pair<Long, List<TreatmentPlanListModel>>> = Flowable.zip(Flowable.just(offset),
                request(offset),
                OffsetDataPairer)
    }
}
