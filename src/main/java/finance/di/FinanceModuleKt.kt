package finance.di

import app.cashflow.CashFlowViewModel
import app.cashflow.PaidPatientsViewModel
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.patient.mapping.PatientVerificationInteractor
import app.ui.util2.TimeZoneProvider
import emc.finance.cashflow.FetchLinkedPatientsImpl
import emc.finance.cashflow.FetchTransactions
import emc.finance.cashflow.FetchTransactionsImpl
import emc.finance.cashflow.LinkedPatientsFetcher
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin wiring for the finance cash-flow screen. The view model binding needs its destination
 * supplied as a parameter when it is resolved.
 */
val financeModule = module {

    // One shared fetcher for the whole container.
    single<LinkedPatientsFetcher> {
        FetchLinkedPatientsImpl(
            endpoints = get<EmcFinanceEndpoints>(),
            timezoneProvider = get<TimeZoneProvider>(),
        )
    }

    // A new FetchTransactions is built on every resolution, so each view model gets its own.
    factory<FetchTransactions> {
        FetchTransactionsImpl(
            endpoints = get<EmcFinanceEndpoints>(),
            timeZoneProvider = get<TimeZoneProvider>(),
        )
    }

    // Callers must pass a Destinations.Emc.Finance.CashFlow as the first parameter. The navigation
    // commands are the ones registered under the PaymentScope qualifier.
    viewModel<CashFlowViewModel> { (destination: Destinations.Emc.Finance.CashFlow) ->
        PaidPatientsViewModel(
            startDestination = destination,
            paymentNavigationCommands = get<NavigationCommands>(Destinations.PaymentScope.qualifier()),
            navigator = get<Navigator>(),
            timeZoneProvider = get<TimeZoneProvider>(),
            fetchTransactions = get<FetchTransactions>(),
            fetchLinkedPatients = get<LinkedPatientsFetcher>(),
            patientVerificationInteractor = get<PatientVerificationInteractor>(),
        )
    }
}
