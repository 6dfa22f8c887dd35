/*
 * Declares examination operations as Flowables. Adding and updating both take the examination, an
 * mkb model and a list of connection ids, and linking to a medical record emits a Long.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Unit
import me.ondoc.data.models.local.LocalExaminationModel
import me.ondoc.data.models.local.LocalMkbModel

interface ExaminationRepository {
    fun linkExaminationToRecord(examinationId: Long, medRecordId: Long): Flowable<Long>
    fun addExamination(examination: LocalExaminationModel, mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit>
    fun updateExamination(examinationId: Long, examination: LocalExaminationModel, mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit>
    fun deleteExamination(examinationId: Long): Flowable<Unit>
}
