/*
 * Declares create, update, remove and attach operations for PelneZa records plus a tooth update,
 * each returning a Flowable.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.local.LocalPelneZaModel
import me.ondoc.data.models.local.LocalMkbModel

interface PelneZaRepository {
    /**
     * As with examinations, create and update take MKB data and a list of connection ids alongside
     * the record.
     */
    fun createPelneZa(pelneZa: LocalPelneZaModel, mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit>
    fun updatePelneZa(checkupId: Long, pelneZa: LocalPelneZaModel, mkbModel: LocalMkbModel, connections: List<Long>): Flowable<Unit>
    fun removePelneZa(checkupId: Long): Flowable<Unit>
    fun attachPelneZaToRecord(checkupId: Long, medicalRecordId: Long): Flowable<Long>
    fun updateTooth(toothNumber: Long, toothState: String, beforeTreatment: String?, afterTreatment: String?): Flowable<ToothModel>
}
