/*
 * Declares consultation operations as Flowables. Adding and updating take the same long field
 * list, in which most fields are nullable but the made-at string, the mkb model and the connection
 * id list are required.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Unit
import me.ondoc.data.models.local.LocalMkbModel

interface ConsultationRepository {
    fun linkConsultationToRecord(consultationId: Long, medRecordId: Long): Flowable<Long>
    fun addConsultation(madeAt: String, clinic: Long?, doctor: Long?, specialization: Long?, diagnosis: String?, conclusion: String?, caseHistory: String?, complaints: String?, recommendations: String?, files: List<Long>?, mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit>
    fun deleteConsultation(consultationId: Long): Flowable<Unit>
    /**
     * Takes the same fields as addConsultation, plus the id of the consultation to change.
     */
    fun updateConsultation(consultationId: Long, madeAt: String, clinic: Long?, doctor: Long?, specialization: Long?, diagnosis: String?, conclusion: String?, caseHistory: String?, complaints: String?, recommendations: String?, files: List<Long>?, mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit>
}
