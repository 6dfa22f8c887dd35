/*
 * Contract for saving edited clinic fields, returning the updated clinic model in a Result.
 */
package app.clinic.profile

import app.clinic.ClinicModel2

interface EditClinicUseCase {

    suspend fun editClinic(
        clinicId: Long,
        clinicEditableFields: ClinicEditableFields
    ): Result<ClinicModel2>
}
