/*
 * Registers a Koin module that builds the phone confirmation view model for a confirmation-step
 * destination.
 */
package esia.di

import app.navigation.destinations.Destinations
import confirmphone.BaseConfirmationViewModel
import confirmphone.ConfirmationPhoneViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
    // The destination comes from the parameters given at request time; the first dependency is
    // resolved under the Destinations qualifier and the other five by type.
    viewModel<BaseConfirmationViewModel<*>> { (destination: Destinations.Appointment.ConfirmationStep) ->
        ConfirmationPhoneViewModelImpl(
            destination,
            get(Destinations.qualifier),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
