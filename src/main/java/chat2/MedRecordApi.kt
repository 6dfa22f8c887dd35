/*
 * Declares the Flowable operations for medical records of one MedRecordType and medicalDataId.
 * They cover creating or updating a record with its madeAt, optional comment, mood and file ids,
 * counting comments and deleting a comment by id.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.MedRecordType

interface MedRecordApi {
    fun createRecord(
        type: MedRecordType,
        medicalDataId: Long,
        madeAt: String,
        comment: String?,
        mood: String?,
        files: List<Long>?,
    ): Flowable<Unit>

    fun updateRecord(
        type: MedRecordType,
        medicalDataId: Long,
        commentId: Long,
        madeAt: String,
        comment: String?,
        mood: String?,
        files: List<Long>?,
    ): Flowable<Unit>

    fun countComments(
        withOffset: Boolean,
        type: MedRecordType,
        medicalDataId: Long,
    ): Flowable<Int>

    fun deleteComment(
        type: MedRecordType,
        medicalDataId: Long,
        commentId: Long,
    ): Flowable<Unit>
}
