/*
 * Registers three factory definitions in a Koin module, each under the qualifier from
 * ClinicQualifiers.qualifier(): TermsInteractor, ConfirmAppointmentUseCase and
 * AppointmentConfirmViewModel, built by TermsDefinition, AppointmentDefinition and
 * ViewModelDefinition. Each goes through the same steps: wrap a BeanDefinition in a
 * FactoryInstanceFactory, index it under its primary type, then wrap it in a KoinDefinition so
 * further types can be bound. The opt-in is needed because these Koin internals are built directly
 * instead of through the DSL.
 */
@file:OptIn(KoinInternalApi::class)

package app.di4

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module as KoinModule
import org.koin.core.instance.FactoryInstanceFactory
import app.di7.ClinicQualifiers
import org.koin.core.annotation.KoinInternalApi
import appointment.booking.AppointmentConfirmViewModel
import appointment.booking.BookingViewModel
import org.koin.dsl.bind
import appointment.confirm.domain.ConfirmAppointmentUseCase
import appointment.confirm.domain.TermsInteractor

object ModuleConfig : (KoinModule) -> Unit {
    override fun invoke(module: KoinModule) {
        // Kind.Factory with a FactoryInstanceFactory means each lookup runs TermsDefinition again
        // and no instance is cached.
        val termsFactory = FactoryInstanceFactory(
            BeanDefinition(ClinicQualifiers.qualifier(), TermsInteractor::class, null, TermsDefinition, Kind.Factory, emptyList()),
        )
        // Without this indexing the definition could not be found by its type and qualifier.
        module.indexPrimaryType(termsFactory)
        KoinDefinition(module, termsFactory)

        val appointmentFactory = FactoryInstanceFactory(
            BeanDefinition(ClinicQualifiers.qualifier(), ConfirmAppointmentUseCase::class, null, AppointmentDefinition, Kind.Factory, emptyList()),
        )
        module.indexPrimaryType(appointmentFactory)
        KoinDefinition(module, appointmentFactory)

        val viewModelFactory = FactoryInstanceFactory(
            BeanDefinition(ClinicQualifiers.qualifier(), AppointmentConfirmViewModel::class, null, ViewModelDefinition, Kind.Factory, emptyList()),
        )
        // The bind below adds a second index, so lookups for BookingViewModel with the same
        // qualifier get this factory's AppointmentConfirmViewModel.
        module.indexPrimaryType(viewModelFactory)
        // The confirmation screen asks for it as BookingViewModel.
        KoinDefinition(module, viewModelFactory) bind BookingViewModel::class
    }
}
