/*
 * Koin definition function that builds a ConfirmAppointmentUseCaseImpl from the resolving scope's
 * AppointmentEndpoints; ModuleConfig registers it as the factory for ConfirmAppointmentUseCase.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import appointment.confirm.domain.ConfirmAppointmentUseCase
import appointment.confirm.domain.ConfirmAppointmentUseCaseImpl
import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints

object AppointmentDefinition : (Scope, ParametersHolder) -> ConfirmAppointmentUseCase {
    /**
     * Ignores params and makes a new implementation on each call; Koin fails the lookup if no
     * unqualified AppointmentEndpoints is bound.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConfirmAppointmentUseCase =
        ConfirmAppointmentUseCaseImpl(
            appointmentEndpoints = scope.get<AppointmentEndpoints>(qualifier = null),
        )
}
