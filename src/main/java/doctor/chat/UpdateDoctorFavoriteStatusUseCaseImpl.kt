/*
 * Implements the favorite toggle by sending one patient-endpoint call chosen by the flag, wrapped
 * in the base class's safeResponseCall.
 */
package doctor.chat

import me.ondoc.patient.data.PatientEndpoints
import app.network2.BaseUseCase

class UpdateDoctorFavoriteStatusUseCaseImpl(
    private val patientEndpoints: PatientEndpoints
) : BaseUseCase(), UpdateDoctorFavoriteStatusUseCase {

    override suspend fun invoke(
        doctorId: Long,
        isFavorite: Boolean
    ): Result<Unit> {
        return safeResponseCall {
            // True adds the doctor and false removes them; the current favorite state is not read
            // first.
            if (isFavorite) {
                patientEndpoints.addDoctorToFavorites(doctorId)
            } else {
                patientEndpoints.removeDoctorFromFavorites(doctorId)
            }
        }
    }
}
