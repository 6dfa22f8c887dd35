package app.clinic.access

import app.clinic5.ClinicRights

/** Loads the patient's relation to a clinic of a group: the clinic and the access it has to the medical card. */
interface FetchPatientClinicRelationsUseCase {
    suspend operator fun invoke(clinicGroupId: Long, clinicId: Long): Result<ClinicRights?>
}
