/*
 * Koin module for referrals: the fetchers, the shared event stores and the diagnoses search view
 * model. Fetchers are factories, so each get makes a new one, while both event stores are singles.
 * The view model takes Destinations.DiagnosesSearch as a parameter, which the caller supplies when
 * it requests it.
 */
package referrals.di

import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.referrals.diagnoses.DiagnosesSearchUseCase
import app.referrals.diagnoses.FetchMedicalReferralDiagnosesListUseCase
import app.referrals.diagnoses.FetchMedicalReferralDiagnosesListUseCaseImpl
import diagnoses.search.DiagnosesSearchEventListener
import diagnoses.search.DiagnosesSearchEventStore
import diagnoses.search.DiagnosesSearchViewModel
import diagnoses.search.DiagnosesSearchViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import referrals.domain.ReferralEventsSource
import referrals.domain.ReferralEventsStore
import referrals.domain.ZenleNexFetcher
import referrals.domain.ZenleNexFetcherImpl

val referralsModule: Module = module {
    // A new fetcher instance is made on each request.
    factory<ZenleNexFetcher> { ZenleNexFetcherImpl(get()) }

    // One store for the app, so every referrals list hears the same changes.
    single<ReferralEventsSource> { ReferralEventsStore() }

    factory<FetchMedicalReferralDiagnosesListUseCase> {
        FetchMedicalReferralDiagnosesListUseCaseImpl(get())
    }

    // One store instance serves both as the event listener and as the search use case
    single { DiagnosesSearchEventStore() } binds arrayOf(
        DiagnosesSearchEventListener::class,
        DiagnosesSearchUseCase::class,
    )

    // args is destructured from the parameters passed when the view model is requested; asking
    // without them fails to resolve.
    viewModel<DiagnosesSearchViewModel> { (args: Destinations.DiagnosesSearch) ->
        val navigator: NavigationCommands<Destinations> = get(Destinations.PaymentScope.qualifier())
        val fetchDiagnosesListUseCase: FetchMedicalReferralDiagnosesListUseCase = get()
        // This resolves to the single DiagnosesSearchEventStore bound above, the same object other
        // code gets as DiagnosesSearchUseCase.
        val eventListener: DiagnosesSearchEventListener = get()
        DiagnosesSearchViewModelImpl(navigator, eventListener, fetchDiagnosesListUseCase, args)
    }
}
