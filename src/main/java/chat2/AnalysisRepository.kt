/*
 * Declares analysis operations as reactive streams. Saving or updating an analysis passes the
 * analysis together with its indicator list. Deleting an analysis or linking it to a medical
 * record takes ids. Analysis types are fetched as a list, and a scheme is looked up by its string
 * id.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Unit
import me.ondoc.data.models.AnalysisSchemeTypeModel
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel
import me.ondoc.data.models.local.LocalAnalysisModel

interface AnalysisRepository {
    fun updateAnalysis(analysisId: Long, analysis: LocalAnalysisModel, indicators: List<LocalAnalysisIndicatorModel>): Flowable<Unit>
    fun getAnalyzesTypes(): Flowable<List<AnalysisSchemeTypeModel>>
    fun linkAnalysisToRecord(analysisId: Long, medRecordId: Long): Flowable<Long>
    fun deleteAnalysis(analysisId: Long): Flowable<Unit>
    fun saveAnalysis(analysis: LocalAnalysisModel, indicators: List<LocalAnalysisIndicatorModel>): Flowable<Unit>
    fun getAnalysisScheme(schemaId: String): Flowable<String>
}
