package ib0

import bc0.LorriBexService
import bc0.LorriBexServiceImpl
import notes.NotesViewModel
import notes.NotesViewModelImpl
import app.healthplan.domain.FetchGoalsUseCase
import app.healthplan.domain.FetchGoalsUseCaseImpl
import mb0.AnamnesisDetailsViewModel
import mb0.AnamnesisDetailsViewModelImpl
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints
import app.di11.Module
import org.koin.dsl.module
import healthplan.goals.GoalsViewModel
import healthplan.goals.GoalsViewModelImpl
import app.navigation.destinations.Destinations
import rb0.LorriBexProvider
import rb0.LorriBexProviderImpl
import goals.archived.vm.ArchivedGoalsViewModel
import goals.archived.vm.ArchivedGoalsViewModelImpl
import v70.StrategyEndpoints
import xb0.StrategyEndpointsImpl
import app.common.model.LorriBexViewModel
import app.common.model.LorriBexViewModelImpl

/**
 * Dependency bindings of the health strategy feature.
 */
val lorriBexModule: Module = module {

    // Every binding here is a factory, so each lookup builds a new instance. The four data-layer
    // types all wrap the same EmcLorriBexEndpoints binding.
    factory<StrategyEndpoints> { StrategyEndpointsImpl(get<EmcLorriBexEndpoints>()) }

    factory<FetchGoalsUseCase> { FetchGoalsUseCaseImpl(get<EmcLorriBexEndpoints>()) }

    factory<LorriBexProvider> { LorriBexProviderImpl(get<EmcLorriBexEndpoints>()) }

    factory<LorriBexService> { LorriBexServiceImpl(get<EmcLorriBexEndpoints>()) }

    // The step is read from the first injection parameter and cast to DestinationFour, so passing
    // another destination fails when this is resolved. paymentNavigation is looked up under the
    // PaymentScope qualifier, so an unqualified binding of that type is not picked up.
    factory<LorriBexViewModel> { (step: Destinations.LorriBexFlow.Steps.DestinationFour) ->
        LorriBexViewModelImpl(
            step = step,
            paymentNavigation = get(Destinations.PaymentScope.qualifier()),
            localeProvider = get(),
            timezoneProvider = get(),
            urlHolder = get(),
            endpoints = get(),
            firstClinicFetcher = get(),
            eventsSource = get(),
            fetchGoalsUseCase = get(),
        )
    }

    // The caller must pass a DestinationFive step as the first parameter.
    factory<GoalsViewModel> { (step: Destinations.LorriBexFlow.Steps.DestinationFive) ->
        GoalsViewModelImpl(
            step = step,
            paymentNavigation = get(Destinations.PaymentScope.qualifier()),
            timezoneProvider = get(),
            fetchGoalsUseCase = get(),
            tracker = get(),
        )
    }

    factory<AnamnesisDetailsViewModel> { (step: Destinations.LorriBexFlow.Steps.DestinationSix) ->
        AnamnesisDetailsViewModelImpl(
            step = step,
            paymentNavigation = get(Destinations.PaymentScope.qualifier()),
        )
    }

    // The parameter is ignored, but destructuring still reads the first one, so callers must pass
    // a parameter anyway.
    factory<ArchivedGoalsViewModel> { (_) ->
        ArchivedGoalsViewModelImpl(
            paymentNavigation = get(Destinations.PaymentScope.qualifier()),
            urlHolder = get(),
            strategyProvider = get(),
            timezoneProvider = get(),
        )
    }

    factory<NotesViewModel> { (step: Destinations.LorriBexFlow.Steps.DestinationEight) ->
        NotesViewModelImpl(
            step = step,
            paymentNavigation = get(Destinations.PaymentScope.qualifier()),
            timezoneProvider = get(),
            strategyService = get(),
            navigator = get(),
            tracker = get(),
            eventsSource = get(),
        )
    }
}
