/*
 * Fetches a doctor's access settings together with the instant chat setting by ID, passing the
 * endpoint call to the inherited runRequest wrapper, which returns a Result.
 */
package app.doctor.profile

import app.doctor.model.DoctorAccessSettingsModelWithInstantChatSettingModel
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.doctors.data.DoctorsEndpoints

internal class AdditionalDataFetcher(
    private val doctorsEndpoints: DoctorsEndpoints,
) : BaseUseCase(), FetchDoctorUseCase {
    override suspend operator fun invoke(
        doctorId: Long,
    ): Result<DoctorAccessSettingsModelWithInstantChatSettingModel> = runRequest {
        doctorsEndpoints.getDoctorAdditionalData(doctorId)
    }
}
