package app.events.di

import app.appointment.editor.EventEditViewModelImpl
import app.appointment.editor.ScheduleEditViewModel
import app.navigation.destinations.Destinations
import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import usecases.CreateEventUseCase
import usecases.DeleteEventUseCase
import usecases.EditEventNotificationsUseCase
import usecases.EditEventUseCase

val eventsModule = module {

    single<EventsEndpoints> {
        // One endpoints proxy for the app; resolution fails unless a Retrofit definition is
        // loaded.
        get<Retrofit>().create(EventsEndpoints::class.java)
    }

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
}
