/*
 * Builds the Koin module that wires doctor chat and clinic event dependencies; other code reaches
 * it through getModule. Declarations marked single give one shared instance per Koin container,
 * and factory declarations build a new object on each lookup. Each binds clause makes the same
 * singleton answer requests for the extra listed types.
 */
package app.di.modules

import doctor.chat.DoctorChatRoomListFetcher
import doctor.chat.DoctorEventListener
import doctor.chat.DoctorEventSource
import doctor.chat.DoctorEventViewModel
import doctor.chat.DoctorChatRoomFetcher
import doctor.chat.FetchDoctorChatRoomUseCaseImpl
import doctor.chat.SpeakingLanguagesRepositoryImpl
import doctor.chat.UpdateDoctorFavoriteStatusUseCase
import doctor.chat.UpdateDoctorFavoriteStatusUseCaseImpl
import app.di11.Module
import clinic.events.ClinicReviewedListener
import clinic.events.OnClinicReviewed
import clinic.profile.ReferralFactory
import kotlinx.coroutines.flow.filterIsInstance
import store.BaseEventChannel
import org.koin.dsl.binds
import org.koin.dsl.module

private val module = module {
    // All three lookups, DoctorEventViewModel, DoctorEventSource and DoctorEventListener, return
    // this one object.
    single<DoctorEventViewModel> {
        DoctorEventViewModel()
    } binds arrayOf(DoctorEventSource::class, DoctorEventListener::class)

    // Clinic-reviewed events go out on a channel of their own, as the doctor events do.
    // The clinic profile reads the same channel as its ReferralFactory.
    single<ClinicReviewedListener> {
        object : BaseEventChannel<Any>(), ClinicReviewedListener, ReferralFactory {
            /**
             * Narrows the provide() flow to OnClinicReviewed values, so any other event type sent
             * on this channel is filtered out.
             */
            override val events = provide().filterIsInstance<OnClinicReviewed>()
        }
    } binds arrayOf(ReferralFactory::class)

    // Each injection builds a new fetcher, with chatService resolved from the container at that
    // moment.
    factory<DoctorChatRoomFetcher> {
        FetchDoctorChatRoomUseCaseImpl(
            chatService = get()
        )
    }

    factory<UpdateDoctorFavoriteStatusUseCase> {
        UpdateDoctorFavoriteStatusUseCaseImpl(
            patientEndpoints = get(),
        )
    }

    single<DoctorChatRoomListFetcher> {
        SpeakingLanguagesRepositoryImpl(get())
    }
}

/**
 * Returns the same private module instance on every call.
 */
fun getModule(): Module = module
