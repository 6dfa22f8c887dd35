/*
 * runCatching turns thrown call errors into a failed Result, and a non-2xx response also fails, as
 * an HttpException.
 */
package app.examinations.externaldata

import me.ondoc.patient.libs.network.clinic.data.ExamEndpoints
import retrofit2.HttpException

class ExternalDataSourceImpl(private val endpoints: ExamEndpoints) : ExternalDataSource {

    override suspend fun requestExternalData(medicalDataId: Long): Result<Unit> = runCatching {
        val response = endpoints.requestExternalData(medicalDataId)
        if (!response.isSuccessful) throw HttpException(response)
    }
}
