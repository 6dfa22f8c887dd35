/*
 * Declares one Flowable count of medical records, filtered by query, type strings and wrapper
 * type.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.MedRecordType

interface MedRecordCountRepository {
    fun countMedRecords(withOffset: Boolean, query: String?, filterTypes: List<String>, wrapperType: MedRecordType): Flowable<Int>
}
