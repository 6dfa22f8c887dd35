/*
 * Koin factory function that builds AppointmentConfirmViewModel from the caller's
 * Destinations.Appointment.Confirm parameter and six scope lookups. Five lookups are unqualified;
 * navigation commands come from the paymentScope qualifier, so a NavigationCommands<Destinations>
 * must be registered there.
 */
package app.di4

import app.di2.UrlHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.ui.util2.TimeZoneProvider
import app.appointment.flow.FlowInteractor
import appointment.booking.AppointmentConfirmViewModel
import appointment.confirm.domain.ConfirmAppointmentUseCase
import appointment.confirm.domain.TermsInteractor

object ViewModelDefinition : (Scope, ParametersHolder) -> AppointmentConfirmViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): AppointmentConfirmViewModel {
        // Takes the first parameter; the caller must pass a Destinations.Appointment.Confirm
        // first, or Koin fails the resolution.
        val (args: Destinations.Appointment.Confirm) = params
        return AppointmentConfirmViewModel(
            baseUrl = scope.get<UrlHolder>(qualifier = null),
            tzProvider = scope.get<TimeZoneProvider>(qualifier = null),
            destination = args,
            flowStepInteractor = scope.get<FlowInteractor>(qualifier = null),
            confirmAppointment = scope.get<ConfirmAppointmentUseCase>(qualifier = null),
            termsInteractor = scope.get<TermsInteractor>(qualifier = null),
            navigation = scope.get<NavigationCommands<Destinations>>(qualifier = Destinations.paymentScope.qualifier()),
        )
    }
}
