/*
 * Loads one clinic by id and turns its three appointment flags into a list of supported types.
 */
package app.appointment.usecases

import app.appointment.model.AppointmentType2
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

class FetchSupportedAppointmentTypesUseCaseImpl(
    private val clinicEndpoints: ClinicEndpoints,
) : BaseUseCase(), FetchSupportedAppointmentTypesUseCase {

    /**
     * Each flag is compared with true, so null counts as disabled. The order is always Visit,
     * Chat, Video, and a clinic with no enabled flag gives an empty list.
     */
    override suspend fun invoke(clinicId: Long): Result<List<AppointmentType2>> =
        executeRequest { clinicEndpoints.getSyneTec(clinicId) }.map { clinic ->
            buildList {
                if (clinic.isAppointmentDoctorVisitEnabled == true) add(AppointmentType2.Visit)
                if (clinic.isAppointmentChatEnabled == true) add(AppointmentType2.Chat)
                if (clinic.isAppointmentVideoEnabled == true) add(AppointmentType2.Video)
            }
        }
}
