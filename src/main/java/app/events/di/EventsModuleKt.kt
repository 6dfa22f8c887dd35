package app.events.di

import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val eventsModule = module {

    single<EventsEndpoints> {
        // One endpoints proxy for the app; resolution fails unless a Retrofit definition is
        // loaded.
        get<Retrofit>().create(EventsEndpoints::class.java)
    }
}
