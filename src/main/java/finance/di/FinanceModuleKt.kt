/*
 * Declares a Koin module that wires the cash flow and EMC finances screens. It provides fetchers
 * backed by the EMC finance endpoints and the time zone provider, a merchant fetcher built from
 * Retrofit, and two view models bound to their interface types. Both view models take their
 * navigation from the NavigationCommands registered under the PaymentScope qualifier. Any
 * dependency not declared here must come from another loaded module, or Koin fails when the
 * definition is created.
 */
package finance.di

import app.billing2.BillingSummaryViewModel
import app.billing2.EmcFinancesViewModelImpl
import app.cashflow.CashFlowViewModel
import app.cashflow.PaidPatientsViewModel
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.patient.mapping.PatientVerificationInteractor
import app.ui.util2.TimeZoneProvider
import emc.finance.cashflow.FetchLinkedPatientsImpl
import emc.finance.cashflow.FetchTransactionsImpl
import emc.finance.cashflow.TransactionsFetcher
import emc.finance.cashflow.LinkedPatientsFetcher
import emc.finances.EmcFetchMerchant
import emc.finances.FetchFinancesSummary
import emc.finances.FetchMerchantImpl
import emc.finances.FetchInvoiceListImpl
import app.clinic.repository.ClinicRepository
import me.ondoc.patient.libs.network.finance.data.FinanceEndpoints
import retrofit2.Retrofit
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val financeModule = module {

    // As a single, one fetcher instance is shared by every injection, while the transactions
    // fetcher below is created anew each time.
    single<LinkedPatientsFetcher> {
        FetchLinkedPatientsImpl(
            endpoints = get<EmcFinanceEndpoints>(),
            tzProvider = get<TimeZoneProvider>(),
        )
    }

    factory<TransactionsFetcher> {
        FetchTransactionsImpl(
            endpoints = get<EmcFinanceEndpoints>(),
            tzProvider = get<TimeZoneProvider>(),
        )
    }

    // The destination is a parameter supplied when the view model is requested, so callers must
    // pass it. The definition is registered under PaidPatientsViewModel, so it must be requested
    // by that type.
    viewModel<PaidPatientsViewModel> { (destination: Destinations.Emc.Finances.CashFlow) ->
        CashFlowViewModel(
            destination = destination,
            navigation = get<NavigationCommands<Destinations>>(Destinations.PaymentScope.qualifier()),
            activityNavigation = get<Navigator>(),
            tzProvider = get<TimeZoneProvider>(),
            fetchTransactions = get<TransactionsFetcher>(),
            fetchLinkedPatients = get<LinkedPatientsFetcher>(),
            patientInteractor = get<PatientVerificationInteractor>(),
        )
    }

    // A new FinanceEndpoints implementation is created from Retrofit on each injection.
    factory<EmcFetchMerchant> { FetchMerchantImpl(get<Retrofit>().create(FinanceEndpoints::class.java)) }

    // The EMC invoices, one page, for the finances screen and the invoice list.
    factory<ClinicRepository> { FetchInvoiceListImpl(get<EmcFinanceEndpoints>()) }

    // The EMC finances screen; navigation under the PaymentScope qualifier, as for the cash flow.
    viewModel<BillingSummaryViewModel> {
        // Each bare get() infers its type from the constructor parameter, so a missing definition
        // for any of them surfaces only when this view model is first created.
        EmcFinancesViewModelImpl(
            navigation = get<NavigationCommands<Destinations>>(Destinations.PaymentScope.qualifier()),
            fetchEmcFinancesSummary = get(),
            fetchInvoiceList = get(),
            fetchFirstClinic = get(),
            fetchEmcMerchant = get(),
            paymentEventsSource = get(),
            familyUserInteractor = get(),
        )
    }
}
