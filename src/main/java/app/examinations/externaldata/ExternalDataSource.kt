package app.examinations.externaldata

/**
 * Asks the server to prepare an examination's external data (its images' download link) again.
 */
interface ExternalDataSource {

    suspend fun requestExternalData(medicalDataId: Long): Result<Unit>
}
