/*
 * Registers three Koin view models for appointment flow screens. Each is built from a destination
 * that the caller passes as a parameter, navigation resolved under the payment scope qualifier,
 * and a flow step interactor.
 */
package app.doctorselect.di

import app.navigation.destinations.Destinations
import app.navigation.destinations.paymentScopeQualifier
import acceptterms.AcceptTermsViewModel
import acceptterms.AcceptTermsViewModelImpl
import app.verification.form.ConfirmationViewModel
import selectservice.SelectServiceViewModel
import selectservice.SelectServiceViewModelImpl
import app.verification.form.FormViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val selectTimeModule = module {

    // Resolved as FormViewModel but builds ConfirmationViewModel; callers must pass a
    // Destinations.Appointment.PersonalInfo parameter, and commands come from the payment scope.
    viewModel<FormViewModel> { (destination: Destinations.Appointment.PersonalInfo) ->

        ConfirmationViewModel(
            destination = destination,
            flowStepInteractor = get(),
            patientInteractor = get(),
            navigation = get(paymentScopeQualifier()),
        )
    }

    // Callers must pass a Destinations.Appointment.AcceptTerms parameter; a missing or differently
    // typed parameter makes resolution fail.
    viewModel<AcceptTermsViewModel> { (destination: Destinations.Appointment.AcceptTerms) ->
        AcceptTermsViewModelImpl(
            destination = destination,
            navigation = get(paymentScopeQualifier()),
            flowStepInteractor = get(),
        )
    }

    // Same shape as the accept-terms entry, but keyed by Destinations.SelectServiceDestination
    // rather than an Appointment subtype, and needs that destination passed in.
    viewModel<SelectServiceViewModel> { (destination: Destinations.SelectServiceDestination) ->
        SelectServiceViewModelImpl(
            destination = destination,
            navigation = get(paymentScopeQualifier()),
            flowStepInteractor = get(),
        )
    }
}
