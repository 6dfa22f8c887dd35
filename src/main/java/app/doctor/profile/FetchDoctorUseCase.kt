/*
 * Contract for loading a doctor by id, returning a Result.
 */
package app.doctor.profile

import app.doctor.model.DoctorAccessSettingsModelWithInstantChatSettingModel

interface FetchDoctorUseCase {
    suspend operator fun invoke(
        doctorId: Long,
    ): Result<DoctorAccessSettingsModelWithInstantChatSettingModel>
}
