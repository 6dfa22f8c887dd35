/*
 * Registers the health strategy feature's Koin bindings: four data-layer fetchers over the same
 * endpoints binding, and five view models built per lookup. Each view model factory reads its
 * first lookup parameter as its destination, so callers must pass a matching destination through
 * parametersOf. Every view model gets navigation resolved with the PaymentScope qualifier. Screens
 * talk to each other through the one event bus, seen as dispatcher or source.
 */
package ib0

import notesusecase.FetchNotes
import notesusecase.FetchNotesImpl
import notes.NotesViewModel
import notes.NotesViewModelImpl
import app.healthplan.domain.FetchGoalsUseCase
import app.healthplan.domain.FetchGoalsUseCaseImpl
import mb0.AnamnesisDetailsViewModel
import mb0.AnamnesisDetailsViewModelImpl
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints
import app.di11.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import healthplan.goals.GoalsViewModel
import healthplan.goals.GoalsViewModelImpl
import app.navigation.destinations.Destinations
import app.goals.FetchArchivedGoals
import app.goals.FetchArchivedGoalsImpl
import goals.archived.vm.ArchivedGoalsViewModel
import goals.archived.vm.ArchivedGoalsViewModelImpl
import v70.FetchLorriBex
import healthevents.LorriBexEventsSource
import lorribex.LorriBexDispatcher
import lorribex.LorriBexEventBus
import xb0.StrategyEndpointsImpl
import app.common.model.LorriBexViewModel
import app.common.model.LorriBexViewModelImpl

/**
 * Dependency bindings of the health strategy feature.
 */
val lorriBexModule: Module = module {

    // The one shared instance: events sent to the dispatcher reach the screens listening to the source.
    single { LorriBexEventBus() } binds arrayOf(LorriBexDispatcher::class, LorriBexEventsSource::class)

    // Every binding here is a factory, so each lookup builds a new instance. The four data-layer
    // types all wrap the same EmcLorriBexEndpoints binding.
    factory<FetchLorriBex> { StrategyEndpointsImpl(get<EmcLorriBexEndpoints>()) }

    factory<FetchGoalsUseCase> { FetchGoalsUseCaseImpl(get<EmcLorriBexEndpoints>()) }

    // The archived goals screen below is what injects this fetcher.
    factory<FetchArchivedGoals> { FetchArchivedGoalsImpl(get<EmcLorriBexEndpoints>()) }

    factory<FetchNotes> { FetchNotesImpl(get<EmcLorriBexEndpoints>()) }

    // The parameter is cast to HealthPlan on lookup, so passing another destination type fails
    // resolution. Its fetchLorriBex resolves to the StrategyEndpointsImpl binding above.
    factory<LorriBexViewModel> { (step: Destinations.Emc.Sections.HealthPlan) ->
        LorriBexViewModelImpl(
            destination = step,
            navigation = get(Destinations.PaymentScope.qualifier()),
            localeProvider = get(),
            tzProvider = get(),
            baseUrl = get(),
            fetchLorriBex = get(),
            fetchFirstClinic = get(),
            lorriBexEventsSource = get(),
            fetchGoalsUseCase = get(),
        )
    }

    // Events this view model sends through the dispatcher reach every screen holding the events
    // source, since both resolve to the same bus.
    factory<GoalsViewModel> { (step: Destinations.Main.LorriBex.BrateRio) ->
        GoalsViewModelImpl(
            destination = step,
            navigation = get(Destinations.PaymentScope.qualifier()),
            tzProvider = get(),
            fetchGoals = get(),
            lorriBexDispatcher = get(),
        )
    }

    // Needs no data-layer binding, only the destination and qualified navigation.
    factory<AnamnesisDetailsViewModel> { (step: Destinations.Main.LorriBex.Anamnesis) ->
        AnamnesisDetailsViewModelImpl(
            step = step,
            paymentNavigation = get(Destinations.PaymentScope.qualifier()),
        )
    }

    // The parameter is discarded, but a lookup must still pass one for the destructuring to
    // succeed.
    factory<ArchivedGoalsViewModel> { (_: Any) ->
        ArchivedGoalsViewModelImpl(
            navigation = get(Destinations.PaymentScope.qualifier()),
            baseUrl = get(),
            fetchArchivedGoals = get(),
            tzProvider = get(),
        )
    }

    // Holds both the dispatcher and the source, which are one bus instance, so it also receives
    // the events it sends itself.
    factory<NotesViewModel> { (step: Destinations.Health.Records.Notes) ->
        NotesViewModelImpl(
            destination = step,
            navigation = get(Destinations.PaymentScope.qualifier()),
            tzProvider = get(),
            fetchNotes = get(),
            activityNavigation = get(),
            lorriBexDispatcher = get(),
            lorriBexEventsSource = get(),
        )
    }
}
