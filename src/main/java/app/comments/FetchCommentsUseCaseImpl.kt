/*
 * Loads every page of comments for one medical record through the legacy medical card endpoints
 * and returns only the number of comments. The paging is handed to the shared fetchAllPages
 * helper, and any failure stays inside the Result.
 */
package app.comments

import app.network2.BaseUseCase
import app.network2.fetchAllPages
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.libs.medical.card.data.MedicalCardEndpointsLegacy

class FetchCommentsUseCaseImpl(private val medicalCardEndpoints: MedicalCardEndpointsLegacy) : BaseUseCase(),
    FetchCommentsUseCase {

    // Loads all pages of comments and returns how many there are
    override suspend fun fetchComments(type: MedRecordType, medicalDataId: Long): Result<Int> {
        // The helper gives offset and limit, which are passed to getComments in the opposite
        // order. The map to a size applies only on success.
        return fetchAllPages { offset, limit -> medicalCardEndpoints.getComments(type.toType(), medicalDataId, limit, offset) }.map { it.size }
    }

}
