package app.di4

import app.di3.BeanDefinition
import app.di3.DefinitionRegistrar
import app.di3.Kind
import app.di5.KoinModule
import app.di6.FactoryInstance
import app.di7.ClinicQualifiers
import appointment.booking.AppointmentConfirmViewModel
import appointment.confirm.domain.ConfirmAppointmentUseCase
import appointment.confirm.domain.TermsInteractor

object ModuleConfig : (KoinModule) -> Unit {
    /**
     * Each binding is a factory under the clinic qualifier, so every lookup builds a new instance.
     */
    override fun invoke(module: KoinModule) {
        val termsFactory = FactoryInstance(
            BeanDefinition(ClinicQualifiers.qualifier(), TermsInteractor::class, null, TermsDefinition, Kind.Factory, emptyList()),
        )
        module.register(termsFactory)
        DefinitionRegistrar(module, termsFactory)

        val appointmentFactory = FactoryInstance(
            BeanDefinition(ClinicQualifiers.qualifier(), ConfirmAppointmentUseCase::class, null, AppointmentDefinition, Kind.Factory, emptyList()),
        )
        module.register(appointmentFactory)
        DefinitionRegistrar(module, appointmentFactory)

        // The view model depends on both bindings above, resolved when it is created, not at
        // registration.
        val viewModelFactory = FactoryInstance(
            BeanDefinition(ClinicQualifiers.qualifier(), AppointmentConfirmViewModel::class, null, ViewModelDefinition, Kind.Factory, emptyList()),
        )
        module.register(viewModelFactory)
        DefinitionRegistrar(module, viewModelFactory)
    }
}
