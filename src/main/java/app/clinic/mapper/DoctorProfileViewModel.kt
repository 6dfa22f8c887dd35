package app.clinic.mapper

import androidx.lifecycle.viewModelScope
import app.cashflow.mapping.toCashFlowItems
import app.di2.UrlHolder
import app.doctor.model.DoctorLegacyModel
import app.doctor.profile.DeleteDoctorUseCase
import app.doctor.profile.DoctorProfileUseCase
import app.doctor.profile.EditDoctorUseCase
import app.doctor.profile.FetchAllDoctorClinicsUseCase
import app.doctor.profile.FetchDoctorUseCase
import app.location.city.FindCityByCoordinatesUseCase
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.patient.mapping.FamilyUserInteractor
import app.ui.common.LocaleProvider
import app.ui.util2.TimeZoneProvider
import app.viewmodel.BaseViewModel
import doctor.chat.DoctorChatRoomFetcher
import doctor.chat.DoctorChatRoomListFetcher
import doctor.chat.DoctorEventListener
import doctor.chat.DoctorEventSource
import doctor.chat.UpdateDoctorFavoriteStatusUseCase
import doctorreviews.FetchDoctorReviews
import kotlinx.coroutines.launch
import me.ondoc.platform.config.JsonConfig

/**
 * The doctor profile: loads the doctor and the first page of reviews, goes back, and deletes a
 * doctor the patient added.
 */
class DoctorProfileViewModel(
    internal val doctorId: Long,
    private val urlHolder: UrlHolder,
    private val config: JsonConfig,
    private val findCityByCoordinatesUseCase: FindCityByCoordinatesUseCase,
    private val doctorProfileUseCase: DoctorProfileUseCase,
    private val fetchAllDoctorClinicsUseCase: FetchAllDoctorClinicsUseCase,
    private val fetchDoctorUseCase: FetchDoctorUseCase,
    private val updateDoctorFavoriteStatusUseCase: UpdateDoctorFavoriteStatusUseCase,
    private val doctorChatRoomFetcher: DoctorChatRoomFetcher,
    internal val familyUserInteractor: FamilyUserInteractor,
    private val editDoctorUseCase: EditDoctorUseCase,
    private val deleteDoctorUseCase: DeleteDoctorUseCase,
    internal val fetchDoctorReviews: FetchDoctorReviews,
    private val doctorChatRoomListFetcher: DoctorChatRoomListFetcher,
    private val doctorEventListener: DoctorEventListener,
    private val doctorEventSource: DoctorEventSource,
    private val localeProvider: LocaleProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val navigationCommands: NavigationCommands<Destinations>,
    private val navigator: Navigator,
) : BaseViewModel<AppointmentPlaces, ProfileEventSink.ProfileEvent, ProfileEventSink.Message, ProfileEventSink.Event>(
    AppointmentPlaces.LoadingState
), ProfileEventSink {

    private data class ProfileLoaded(
        val doctor: DoctorLegacyModel,
        val reviews: AppointmentPlaces.ReviewsState,
    ) : ProfileEventSink.ProfileEvent

    private data object ProfileFailed : ProfileEventSink.ProfileEvent

    private data class DeleteFailed(val message: String) : ProfileEventSink.ProfileEvent

    override val reducer: (AppointmentPlaces, ProfileEventSink.ProfileEvent) -> AppointmentPlaces = { state, event ->
        when (event) {
            is ProfileLoaded -> AppointmentPlaces.LoadedState(
                doctor = event.doctor,
                reviews = event.reviews,
                // Only a doctor the patient added (and may edit) can be removed.
                canDelete = event.doctor.isPatientAllowedEdit,
            )
            ProfileFailed -> AppointmentPlaces.ErrorState
            OnBackClicked -> {
                navigationCommands.navigateBack()
                state
            }
            OnDeleteConfirmed -> if (state is AppointmentPlaces.LoadedState && state.canDelete) {
                deleteDoctor()
                state.copy(isLoading = true)
            } else {
                state
            }
            // The profile shows a few reviews; the full list (with each review's whole text) is
            // the reviews screen.
            OnShowAllReviewsClicked, is OnReviewDetailClicked -> {
                navigationCommands.navigate(Destinations.ReviewsDestination(doctorId = doctorId, id = doctorId))
                state
            }
            is DeleteFailed -> {
                emit(ProfileEventSink.Message.Snackbar(event.message))
                if (state is AppointmentPlaces.LoadedState) state.copy(isLoading = false) else state
            }
            else -> state
        }
    }

    // After the reducer, so a result that comes back at once finds it set.
    init {
        loadProfile()
    }

    private fun loadProfile() {
        viewModelScope.launch {
            doctorProfileUseCase.fetchDoctor(doctorId)
                .onSuccess { doctor ->
                    // The profile shows without reviews when they fail to load.
                    val reviews = fetchDoctorReviews()
                        .map { it.items.toCashFlowItems(timeZoneProvider.getZoneId()) }
                        .getOrNull()
                        .orEmpty()
                    val reviewsState = if (reviews.isEmpty()) {
                        AppointmentPlaces.ReviewsState.Empty
                    } else {
                        AppointmentPlaces.ReviewsState.Loaded(reviews)
                    }
                    dispatch(ProfileLoaded(doctor, reviewsState))
                }
                .onFailure { dispatch(ProfileFailed) }
        }
    }

    private fun deleteDoctor() {
        viewModelScope.launch {
            deleteDoctorUseCase(doctorId)
                .onSuccess { navigationCommands.navigateBack() }
                .onFailure { dispatch(DeleteFailed(it.toReadableMessage())) }
        }
    }
}
