/*
 * Koin module that wires the referral feature: its repositories, interactors and use cases, an
 * event listener and three view models. Repositories and interactors wrap either ZenleNexEndpoints
 * or LegacyZenleNexEndpoints and are registered as factories, so each injection builds a new
 * object. The EventListener routes published events by type into two stores, one of which is the
 * single MedicalReferralEventsStore. Each view model takes its navigation destination from
 * parametersOf, plus the listener, navigation commands and time zone provider.
 */
package app.di.referrals

import app.di2.UrlHolder
import app.diagnostic.domain.DiagnosticEventSource
import app.medical.referrals.CreateMedicalReferralUseCase
import app.medical.referrals.DeleteMedicalReferralUseCase
import app.medical.referrals.UpdateDiagnosisMedicalReferralUseCase
import app.medical.referrals.UpdateMedicalReferralUseCase
import app.medical.referrals.CreateMedicalReferralUseCaseImpl
import app.medical.referrals.DeleteMedicalReferralUseCaseImpl
import app.medical.referrals.UpdateDiagnosisMedicalReferralUseCaseImpl
import app.medical.referrals.UpdateMedicalReferralUseCaseImpl
import app.referral.domain.MedicalReferralEventsSource
import app.referral.domain.MedicalReferralEventsStore
import app.referral.domain.ReferralAnalytics
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.ZenleNex.EditScreen.ReferralDestination
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.patient.mapping.FamilyUserInteractor
import app.referrals.diagnoses.DiagnosesSearchUseCase
import app.status.EventListener
import app.ui.util2.TimeZoneProvider
import app.user.UserIdSource
import files.upload.UploadFileUseCase
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.LegacyZenleNexEndpoints
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints
import me.ondoc.platform.config.JsonConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.dsl.module
import referraldata.LegacyMedicalReferralsRepository
import referraldata.LegacyMedicalReferralsRepositoryImpl
import referraldata.MedicalReferralsRepository
import referraldata.MedicalReferralsRepositoryImpl
import referraldata.ReferralActionsRepository
import referraldata.ReferralActionsRepositoryImpl
import referraldata.ReferralDetailsRepository
import referraldata.ReferralDetailsRepositoryImpl
import referraldata.ReferralDraftRepository
import referraldata.ReferralDraftRepositoryImpl
import referraldata.ReferralFormRepository
import referraldata.ReferralFormRepositoryImpl
import referraldata.ReferralOptionsRepository
import referraldata.ReferralOptionsRepositoryImpl
import referraldata.ReferralSubmitRepository
import referraldata.ReferralSubmitRepositoryImpl
import app.referral.domain.CompleteReferralInteractor
import app.referral.domain.CompleteReferralInteractorImpl
import app.referral.domain.FetchMedicalReferralDetailInteractor
import app.referral.domain.FetchMedicalReferralDetailInteractorImpl
import app.referral.domain.FetchMedicalReferralDiagnosisInteractor
import app.referral.domain.FetchMedicalReferralDiagnosisInteractorImpl
import app.referral.state.ReferralViewModel
import app.referral.state.ZenleNexDetailsViewModelImpl
import app.booking.state2.MedicalReferralEditViewModel
import app.booking.state2.MedicalReferralEditViewModelImpl
import appointment.state.ZenleNexViewModel
import referrals.domain.ReferralEvent
import referrals.domain.ReferralEventsSource
import referrals.domain.ReferralEventsStore
import referrals.domain.ZenleNexFetcher

/**
 * Koin runs each definition's get() calls only when that definition is first requested, not when
 * the module is loaded, so a missing binding shows up at that point rather than at startup.
 */
val zenleNexModule: Module = module {
    // As a factory, each injection point gets its own repository; none of them holds shared state
    // here beyond the endpoints it is given.
    factory<MedicalReferralsRepository> {
        MedicalReferralsRepositoryImpl(get<ZenleNexEndpoints>())
    }
    // Details reads go through the current endpoints, while the matching diagnosis interactor
    // below uses the legacy ones.
    factory<ReferralDetailsRepository> {
        ReferralDetailsRepositoryImpl(get<ZenleNexEndpoints>())
    }
    // Only this repository and the diagnosis interactor depend on the legacy endpoints, so those
    // are the two definitions affected if that binding changes.
    factory<LegacyMedicalReferralsRepository> {
        LegacyMedicalReferralsRepositoryImpl(get<LegacyZenleNexEndpoints>())
    }
    // Actions, form, submit, options and draft repositories all follow the same one-argument
    // pattern over ZenleNexEndpoints.
    factory<ReferralActionsRepository> {
        ReferralActionsRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralFormRepository> {
        ReferralFormRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralSubmitRepository> {
        ReferralSubmitRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralOptionsRepository> {
        ReferralOptionsRepositoryImpl(get<ZenleNexEndpoints>())
    }
    factory<ReferralDraftRepository> {
        ReferralDraftRepositoryImpl(get<ZenleNexEndpoints>())
    }
    // The interactors take endpoints directly instead of a repository, so they do not go through
    // any repository registered above.
    factory<FetchMedicalReferralDetailInteractor> {
        FetchMedicalReferralDetailInteractorImpl(get<ZenleNexEndpoints>())
    }
    factory<FetchMedicalReferralDiagnosisInteractor> {
        // Diagnosis fetching is the one interactor built on the legacy endpoints.
        FetchMedicalReferralDiagnosisInteractorImpl(get<LegacyZenleNexEndpoints>())
    }
    // Completing a referral uses the current endpoints, like the detail fetch.
    factory<CompleteReferralInteractor> {
        CompleteReferralInteractorImpl(get<ZenleNexEndpoints>())
    }

    // One shared instance serves both as publisher and as source of referral changes: the
    // referrals module's store, which the lists listen to.
    factory<EventListener> {
        // The downcast throws ClassCastException when the listener is created if
        // ReferralEventsSource resolves to anything other than a ReferralEventsStore.
        val store = get<ReferralEventsSource>() as ReferralEventsStore
        // MedicalReferralEventsSource is a single, so every listener built from this factory
        // writes into the same details store.
        val details = get<MedicalReferralEventsSource>() as MedicalReferralEventsStore
        // Events are matched by type with safe casts: an event of neither type is silently
        // dropped, and one that is both a ReferralEvent and ReferralAnalytics reaches both stores,
        // since both lets run.
        EventListener { event ->
            (event as? ReferralEvent)?.let(store::onEvent)
            (event as? ReferralAnalytics)?.let(details::onEvent)
        }
    }
    // The details screen's own events (updated, back), published through the listener above.
    single<MedicalReferralEventsSource> { MedicalReferralEventsStore() }
    // The untyped get() resolves whatever type the implementation's constructor declares, so
    // changing that constructor changes which binding these use cases need.
    factory<CreateMedicalReferralUseCase> { CreateMedicalReferralUseCaseImpl(get()) }
    factory<UpdateMedicalReferralUseCase> { UpdateMedicalReferralUseCaseImpl(get()) }
    factory<UpdateDiagnosisMedicalReferralUseCase> { UpdateDiagnosisMedicalReferralUseCaseImpl(get()) }
    // Delete follows the same pattern as create and the two update use cases; the edit view model
    // below takes all four.
    factory<DeleteMedicalReferralUseCase> { DeleteMedicalReferralUseCaseImpl(get()) }

    // The destination is destructured from the Koin parameters, so callers must pass it with
    // parametersOf. Resolving without it fails.
    viewModel<ZenleNexViewModel> { (destination: Destinations.Referrals.ZenleNex) ->
        ZenleNexViewModel(
            destination,
            get<ZenleNexFetcher>(),
            get<NavigationCommands<Destinations>>(Destinations.qualifier),
            get<ReferralEventsSource>(),
            get<JsonConfig>(),
            get<TimeZoneProvider>(),
        )
    }
    // The dispatcher publishes to the same store the lists listen to.
    viewModel<ReferralViewModel> { (destination: Destinations.MedicalReferralDetails) ->
        ZenleNexDetailsViewModelImpl(
            destination,
            get(),
            get(),
            get(),
            get<NavigationCommands<Destinations>>(Destinations.qualifier),
            get<Navigator>(),
            get<UrlHolder>(),
            get<JsonConfig>(),
            get(),
            get<UserIdSource>(),
            get<FamilyUserInteractor>(),
            get<EventListener>(),
            get<TimeZoneProvider>(),
        )
    }
    // The destination must be passed as a ReferralDestination; a parameter of another type fails
    // at destructuring. Arguments are positional, so their order must match the
    // MedicalReferralEditViewModelImpl constructor. Its EventListener is a fresh factory instance,
    // but it feeds the same shared details store.
    viewModel<MedicalReferralEditViewModel> { (destination: ReferralDestination) ->
        MedicalReferralEditViewModelImpl(
            destination,
            get<DeleteMedicalReferralUseCase>(),
            get<UpdateMedicalReferralUseCase>(),
            get<UpdateDiagnosisMedicalReferralUseCase>(),
            get<CreateMedicalReferralUseCase>(),
            get<EventListener>(),
            get<DiagnosesSearchUseCase>(),
            get<DiagnosticEventSource>(),
            get<NavigationCommands<Destinations>>(Destinations.qualifier),
            get<UrlHolder>(),
            get<UploadFileUseCase>(),
            get<TimeZoneProvider>(),
        )
    }
}
