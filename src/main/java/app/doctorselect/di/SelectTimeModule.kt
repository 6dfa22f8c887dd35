package app.doctorselect.di

import app.navigation.destinations.Destinations
import app.navigation.destinations.paymentScopeQualifier
import app.verification.form.ConfirmationViewModel
import app.verification.form.FormViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val selectTimeModule = module {

    // Resolved as FormViewModel but builds ConfirmationViewModel; callers must pass a
    // Destinations.ConfirmPersonalInfo parameter, and commands come from the payment scope.
    viewModel<FormViewModel> { (destination: Destinations.ConfirmPersonalInfo) ->

        ConfirmationViewModel(
            destination = destination,
            flowStepInteractor = get(),
            patientInteractor = get(),
            navigation = get(paymentScopeQualifier()),
        )
    }
}
