/*
 * Wires clinic and diagnostic dependencies for Koin. A new repository and fetch use case are
 * created for each request, while one event channel is shared. The RenlaRio view model receives
 * its destination from the parameters it is created with, and its navigation from the payment
 * scope qualifier.
 */
package app.clinic.di2

import app.clinic.data.ClinicRepository
import app.clinic.data.ClinicRepositoryImpl
import app.diagnostic.domain.DiagnosticEventSource
import app.diagnostic.domain.FetchDiagnosticList
import app.diagnostic.domain.FetchDiagnosticListImpl
import app.diagnostic.search.DiagnosticEventChannel
import app.diagnostic.search.DiagnosticEventListener
import app.diagnostic.search.RenlaRioViewModel
import app.diagnostic.search.RenlaRioViewModelImpl
import app.navigation.destinations.Destinations
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

val clinicModule = module {
    factory<ClinicRepository> {
        ClinicRepositoryImpl(get(ClinicEndpoints::class))
    }

    // One channel instance is registered under both interfaces, so whoever publishes through one
    // and whoever listens through the other share the same object.
    single { DiagnosticEventChannel() } binds arrayOf(DiagnosticEventListener::class, DiagnosticEventSource::class)

    // The screen arguments come in as the first definition parameter
    factory<FetchDiagnosticList> { FetchDiagnosticListImpl(get()) }

    // The destination is destructured from the creation parameters, so resolving this view model
    // without them fails.
    viewModel<RenlaRioViewModel> { (args: Destinations.Referrals.RenlaRio) ->
        RenlaRioViewModelImpl(
            navigation = get(qualifier = Destinations.PaymentScope.scopeQualifier()),
            diagnosticEventDispatcher = get(DiagnosticEventListener::class),
            fetchMedicalReferralDiagnosticList = get(),
            destination = args
        )
    }
}
