/*
 * Declares the Koin module for the events feature. It holds an EventsEndpoints singleton built
 * from Retrofit, use cases registered as factories, and three view models for the event editor,
 * the event details and the events list. Each view model takes its destination as a Koin parameter
 * and pulls its other dependencies by type, some of them defined in other modules, such as the
 * time zone provider, event source, base URL and JSON config. Navigation is resolved under
 * Destinations.qualifier, so creating any of these view models fails if no binding exists with
 * that qualifier.
 */
package app.events.di

import app.appointment.editor.EventEditViewModelImpl
import app.appointment.editor.ScheduleEditViewModel
import app.booking.state.EventDetailsViewModelImpl
import app.events.EventsBaseViewModel
import app.events.EventsViewModel
import app.details.domain.ArchiveEventUseCase
import app.details.domain.ArchiveEventUseCaseImpl
import app.details.domain.CancelEventUseCase
import app.details.domain.CancelEventUseCaseImpl
import app.details.domain.ConfirmEventUseCase
import app.details.domain.ConfirmEventUseCaseImpl
import app.details.domain.EventActionUseCase
import app.details.domain.FetchEventAccessUseCase
import app.details.domain.FetchEventAccessUseCaseImpl
import app.details.domain.FetchEventDetailsUseCaseImpl
import app.details.domain.FetchPaymentDetailsUseCase
import app.details.domain.FetchPaymentDetailsUseCaseImpl
import app.details.domain.RequestEventPaymentUseCase
import app.details.domain.RequestEventPaymentUseCaseImpl
import app.navigation.destinations.Destinations
import events.fetch.EventsFetcher
import events.fetch.EventsFetcherImpl
import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import usecases.CreateEventUseCase
import usecases.DeleteEventUseCase
import usecases.EditEventNotificationsUseCase
import usecases.EditEventUseCase

val eventsModule = module {

    // Declared with single, so the Retrofit proxy is created once on first request and then
    // shared; a Retrofit definition must be resolvable at that moment.
    single<EventsEndpoints> {
        get<Retrofit>().create(EventsEndpoints::class.java)
    }

    // Factories build a new use case on every resolution, and each resolves its constructor
    // argument by type at that time.
    factory { CreateEventUseCase(get()) }
    factory { DeleteEventUseCase(get()) }
    factory { EditEventUseCase(get()) }
    factory { EditEventNotificationsUseCase(get()) }

    // The event editor screen passes the event to create or edit.
    viewModel<ScheduleEditViewModel> { (destination: Destinations.Events.Details.EventDestination) ->
        EventEditViewModelImpl(
            destination = destination,
            createEvent = get(),
            deleteEvent = get(),
            editEvent = get(),
            editEventNotification = get(),
            navigation = get(Destinations.qualifier),
            tzProvider = get(),
            eventSource = get(),
            eventActionDispatcher = get(),
            baseUrl = get(),
            uploadFile = get(),
            jsonConfig = get(),
        )
    }

    // The event details screen's use cases and view model, created for the event to show.
    factory<EventActionUseCase> { FetchEventDetailsUseCaseImpl(get()) }
    // Each factory is bound to its interface, so the view models below, which ask by interface
    // type, receive these implementations.
    factory<FetchPaymentDetailsUseCase> { FetchPaymentDetailsUseCaseImpl(get()) }
    factory<ArchiveEventUseCase> { ArchiveEventUseCaseImpl(get()) }
    factory<CancelEventUseCase> { CancelEventUseCaseImpl(get()) }
    factory<ConfirmEventUseCase> { ConfirmEventUseCaseImpl(get()) }
    factory<RequestEventPaymentUseCase> { RequestEventPaymentUseCaseImpl(get()) }
    factory<FetchEventAccessUseCase> { FetchEventAccessUseCaseImpl(get()) }

    // With no type argument, this view model is registered under its inferred return type,
    // EventDetailsViewModelImpl. The destination must be supplied as the first parameter of the
    // request, or creation fails.
    viewModel { (destination: Destinations.Events.Details.Destination) ->
        EventDetailsViewModelImpl(
            destination = destination,
            fetchEvent = get(),
            fetchPaymentDetails = get(),
            fetchAllSavedCards = get(),
            familyUserInteractor = get(),
            archiveEvent = get(),
            cancelEvent = get(),
            confirmEvent = get(),
            requestEventPayment = get(),
            fetchEventAccess = get(),
            navigation = get(Destinations.qualifier),
            localeProvider = get(),
            tzProvider = get(),
            eventSource = get(),
            eventActionDispatcher = get(),
            activityNavigation = get(),
            baseUrl = get(),
            jsonConfig = get(),
        )
    }

    // The events list (actual or archive), created for its destination.
    factory<EventsFetcher> { EventsFetcherImpl(get()) }

    // Bound as EventsBaseViewModel, so callers must request the base type and pass an
    // EventsDestination parameter.
    viewModel<EventsBaseViewModel> { (destination: Destinations.Events.EventsDestination) ->
        EventsViewModel(
            destination = destination,
            fetchEvents = get(),
            navigation = get(Destinations.qualifier),
            localeProvider = get(),
            tzProvider = get(),
            eventSource = get(),
            eventDispatcher = get(),
            jsonConfig = get(),
        )
    }
}
