/*
 * Bridges analysis operations between the remote endpoints and the local Realm store, and returns
 * each one as a Flowable. Saving and updating send the local analysis together with its indicators
 * as a request; updating caches the returned analysis, and both reduce the reply to Unit. Fetching
 * a scheme replaces the stored editing indicators before it emits the title. Linking merges three
 * requests into one analysis that is cached with its files, and deleting removes the local copy
 * only after the remote call completes.
 */
package chat2

import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.AnalysisIndicatorEditingModel
import me.ondoc.data.models.AnalysisModel
import me.ondoc.data.models.AnalysisSchemeModel
import me.ondoc.data.models.AnalysisSchemeTypeModel
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.MedRecordAccessModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel
import me.ondoc.data.models.local.LocalAnalysisModel
import me.ondoc.patient.data.PatientEndpoints
import app.realm.cache.withIoSchedulers
import app.cache.cacheInNewTransaction as cache
import app.cache.cacheIn as cacheInRealm

class AnalysisRepositoryImpl constructor(
        private val endpoints: PatientEndpoints
) : AnalysisRepository {

    /**
     * The analysis returned by the server is not cached here; each reply is mapped to Unit.
     */
    override fun saveAnalysis(analysis: LocalAnalysisModel, indicators: List<LocalAnalysisIndicatorModel>): Flowable<Unit> = endpoints
        .addAnalysis(analysis.toRequestModel(indicators))
        .map(ConsumeAnalysisNoOp::consumeAnalysis)
        .withIoSchedulers()

    /**
     * The indicators are stored as a side effect before the title is emitted, so any reader of the
     * stored indicators sees the new scheme's set.
     */
    override fun getAnalysisScheme(schemaId: String): Flowable<String> = endpoints
            .getAnalysisScheme(schemaId)
            .doOnNext(ReplaceIndicatorsFn::replaceIndicators)
            .map(AnalysisTitleMapper)
            .withIoSchedulers()

    override fun getAnalyzesTypes(): Flowable<List<AnalysisSchemeTypeModel>> = endpoints
        .getAnalyzesTypes()
        .withIoSchedulers()

    override fun updateAnalysis(analysisId: Long, analysis: LocalAnalysisModel, indicators: List<LocalAnalysisIndicatorModel>): Flowable<Unit> = endpoints
        .updateAnalysis(analysisId, analysis.toRequestModel(indicators))
        .map(CopyAnalysisMapper)
        .map(ConsumeUpdatedAnalysisFn::consumeUpdatedAnalysis)
        .withIoSchedulers()

    /**
     * zip waits for one item from each of the three sources before it calls AttachSignatureFn. A
     * missing signature becomes an empty model, so it cannot stall the zip.
     */
    override fun linkAnalysisToRecord(analysisId: Long, medRecordId: Long): Flowable<Long> = Flowable.zip(
        endpoints.getAnalysisDetails(analysisId),
        endpoints.getDigitalSignature(MedRecordType.ANALYSIS.toType(), analysisId).defaultIfEmpty(DigitalSignatureModel()),
        endpoints.getMedAccessRights(medRecordId),
        AttachSignatureFn(medRecordId)
    )
            .doOnNext(CopyAnalysisFilesFn::copyAnalysisFiles)
            .map(AnalysisIdMapper)
            .withIoSchedulers()

    override fun deleteAnalysis(analysisId: Long): Flowable<Unit> = endpoints
            .removeAnalysis(analysisId)
            .doOnComplete { f1_2.a().use { realm ->
                realm.beginTransaction()
                try {
                    AnalysisModel.findById(realm, analysisId)?.deleteFromRealm()
                    realm.commitTransaction()
                } finally {
                    // Reached only when commitTransaction did not run, so a failed delete rolls
                    // back instead of leaving the transaction open.
                    if (realm.isInTransaction) {
                        realm.cancelTransaction()
                    }
                }
            } }
            .map { Unit } // convert to void
            .withIoSchedulers()

    private object ConsumeAnalysisNoOp {

        fun consumeAnalysis(@Suppress("UNUSED_PARAMETER") analysis: AnalysisModel) {
            // no op
        }
    }

    private class AttachSignatureFn(private val medRecordId: Long) : Function3<AnalysisModel, DigitalSignatureModel, MedRecordAccessModel, AnalysisModel> {

        /**
         * A signature whose id is not positive leaves digitalSignature unchanged.
         */
        override fun invoke(details: AnalysisModel, signature: DigitalSignatureModel, access: MedRecordAccessModel): AnalysisModel = details.apply {
            if (signature.id > 0) {
                digitalSignature = signature
            }
            // The access model is cached under the med record's id, whatever id the server sent.
            access.id = medRecordId
            access.cache()
            this.access = access
        }
    }

    private object CopyAnalysisFilesFn {

        /**
         * The analysis and each of its files are cached separately. A null file list caches only
         * the analysis.
         */
        fun copyAnalysisFiles(analysis: AnalysisModel) {
            analysis.cache()
            analysis.files?.forEach {
                it.cache()
            }
        }
    }

    private object AnalysisIdMapper : (AnalysisModel) -> Long {

        override fun invoke(analysis: AnalysisModel): Long = analysis.id
    }

    private object ReplaceIndicatorsFn {

        fun replaceIndicators(model: AnalysisSchemeModel) {
            val indicators = model.properties
            f1_2.a().use { realm ->
                realm.beginTransaction()
                try {
                    // remove
                    AnalysisIndicatorEditingModel.clear(realm)

                    // cache
                    indicators.forEachIndexed { index: Int, indicator: AnalysisIndicatorEditingModel ->
                        // ids are assigned from the position in the list
                        indicator.id = index.toLong()
                        indicator.cacheInRealm(realm)
                    }
                    realm.commitTransaction()
                } finally {
                    // Rolls back when clearing or caching throws. The error still reaches doOnNext
                    // and fails the stream.
                    if (realm.isInTransaction) {
                        realm.cancelTransaction()
                    }
                }
            }
            model.title // read after the transaction; the value is not used
        }
    }

    private object AnalysisTitleMapper : (AnalysisSchemeModel) -> String {

        /**
         * A null title is emitted as an empty string.
         */
        override fun invoke(analysisScheme: AnalysisSchemeModel): String = analysisScheme.title ?: ""
    }

    private object CopyAnalysisMapper : (AnalysisModel) -> AnalysisModel {

        override fun invoke(analysis: AnalysisModel): AnalysisModel = analysis.cache() as AnalysisModel
    }

    private object ConsumeUpdatedAnalysisFn {

        fun consumeUpdatedAnalysis(analysis: AnalysisModel) {
            // no op
        }
    }
}
