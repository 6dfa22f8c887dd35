/*
 * Declares a suspending fetch of record comments that returns a count.
 */
package app.comments

import me.ondoc.data.models.MedRecordType

interface FetchCommentsUseCase {

    suspend fun fetchComments(type: MedRecordType, medicalDataId: Long): Result<Int>

}
