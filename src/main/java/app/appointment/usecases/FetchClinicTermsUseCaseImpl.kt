/*
 * Loads the clinic alert for a service and keeps only its text. A null alert or null text becomes
 * an empty string, and request failures stay in the Result.
 */
package app.appointment.usecases

import app.network2.BaseUseCase
import appointment.model2.AppointmentAlert
import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints

class FetchClinicTermsUseCaseImpl(
    private val appointmentEndpoints: AppointmentEndpoints
) : BaseUseCase(), FetchClinicTermsUseCase {

    override suspend fun invoke(serviceId: Long) = call<AppointmentAlert?>(
        apiCall = { appointmentEndpoints.getClinicAlert(serviceId) }
    ).map { alert ->
        alert?.text.orEmpty()
    }

}
