/*
 * Contract for updating a doctor's editable fields, returning the updated legacy model.
 */
package app.doctor.profile

import app.doctor.model.DoctorLegacyModel

interface EditDoctorUseCase {
    suspend operator fun invoke(
        doctorId: Long,
        doctorEditableFields: DoctorEditableFields,
    ): Result<DoctorLegacyModel>
}
