/*
 * Registers a Koin module that binds referral use-case and view-model interfaces to their
 * implementations. Every binding is a factory, so each resolution builds a new instance instead of
 * sharing one. Use cases take a single dependency resolved from the container. The three view
 * models combine caller-supplied parameters with injected collaborators, including navigation
 * commands looked up by the payment scope qualifier.
 */
package strategy

import app.referrals.state.CalendarStore
import app.referrals.state.ReferralsViewModelImpl
import app.referrals.domain.FetchArchivedReferrals
import app.referrals.domain.FetchArchivedReferralsImpl
import archived.referrals.state.ArchivedReferralsViewModelBase
import archived.referrals.state.ArchivedReferralsViewModelImpl
import app.navigation.destinations.Destinations
import emc.referral.ReferralDetailsUseCase
import emc.referral.FetchReferralDetailsUseCaseImpl
import app.navigation8.NavigationCommands
import org.koin.dsl.module
import referral.details.vm.BaseReferralViewModel
import referral.details.vm.ReferralDetailsViewModelImpl
import referrals.domain.ArchivedReferralsBlockInteractor
import referrals.domain.ArchivedReferralsBlockInteractorImpl
import referrals.domain.FetchActiveReferralsUseCase
import referrals.domain.FetchActiveReferralsUseCaseImpl
import referrals.domain.FetchMonthDaysUseCase
import referrals.domain.FetchMonthDaysUseCaseImpl
import referrals.domain.FetchReferralsAndEventsForTheDayUseCase
import referrals.domain.FetchReferralsAndEventsForTheDayUseCaseImpl

val strategyModule = module {
    // Each use case gets its one constructor argument by type from the container, and resolution
    // throws when the graph has no matching definition.
    factory<FetchActiveReferralsUseCase> {
        FetchActiveReferralsUseCaseImpl(
            get(),
        )
    }
    factory<FetchMonthDaysUseCase> {
        FetchMonthDaysUseCaseImpl(
            get(),
        )
    }
    factory<FetchReferralsAndEventsForTheDayUseCase> {
        FetchReferralsAndEventsForTheDayUseCaseImpl(
            get(),
        )
    }
    factory<ArchivedReferralsBlockInteractor> {
        ArchivedReferralsBlockInteractorImpl(
            get(),
        )
    }
    factory<FetchArchivedReferrals> {
        FetchArchivedReferralsImpl(
            get(),
        )
    }
    factory<ReferralDetailsUseCase> {
        FetchReferralDetailsUseCaseImpl(
            get(),
        )
    }
    // Callers must pass at least one positional parameter, which becomes the extras. The other
    // arguments resolve by type, except the navigator, which needs the qualified payment-scope
    // binding.
    factory<CalendarStore> { parameters ->
        ReferralsViewModelImpl(
            extras = parameters.component1(),
            urlHolder = get(),
            useCase = get(),
            fetchMonthDays = get(),
            fetchReferralsAndEvents = get(),
            delegate = get(),
            configProvider = get(),
            navigator = get<NavigationCommands<Destinations>>(Destinations.PaymentScope.scopeQualifier),
            localeProvider = get(),
            timeZoneProvider = get(),
            referralsTracker = get(),
            eventUpdateChannel = get(),
            fetchLorriBex = get(),
        )
    }
    // The destination comes from the first caller-supplied parameter, and navigation uses the same
    // qualified commands binding as the calendar store.
    factory<ArchivedReferralsViewModelBase> { parameters ->
        ArchivedReferralsViewModelImpl(
            destination = parameters.component1(),
            baseUrl = get(),
            fetchArchivedReferrals = get(),
            navigation = get<NavigationCommands<Destinations>>(Destinations.PaymentScope.scopeQualifier),
            localeProvider = get(),
        )
    }
    // Takes two positional parameters, the referral first and the connection data second, so the
    // order of the values the caller passes must match this mapping.
    factory<BaseReferralViewModel> { parameters ->
        ReferralDetailsViewModelImpl(
            medicalReferral = parameters.component1(),
            connectionData = parameters.component2(),
            fetchReferralDetails = get(),
            activityNavigation = get(),
        )
    }
}
