/*
 * Runs the doctor profile screen as a reducer over AppointmentPlaces states. On creation
 * loadProfile fetches the doctor and then, one after another in one coroutine, the reviews, the
 * clinics, the languages and the additional data, and dispatches a single ProfileLoaded; only a
 * failure of the doctor itself gives ProfileFailed. Taps arrive as events: the reducer returns the
 * next state and starts side effects there (sheets through setOverlay, navigation, network calls
 * in viewModelScope). Those calls report back by dispatching ChangeFailed, which shows a snackbar
 * through emit, or by loading the profile again.
 */
package app.clinic.mapper

import androidx.lifecycle.viewModelScope
import app.cashflow.mapping.toCashFlowItems
import app.clinic.originalUrl
import app.di2.UrlHolder
import app.doctor.model.DoctorAdditionalContainer
import app.doctor.model.DoctorClinicModel2
import app.doctor.model.DoctorLegacyModel
import app.doctor.model.DoctorPublicationModel
import app.avatar.avatarSource
import app.doctor.model.DoctorVideoModel
import app.doctor.profile.DeleteDoctorUseCase
import app.doctor.profile.DoctorEditableFields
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
import doctorprofile.DoctorDetails
import doctorprofile.DoctorProfile
import doctorprofilemodel.DoctorProfile as DoctorProfileModel
import doctorreviews.FetchDoctorReviews
import doctorsearch.clinics.toClinicItems
import fileadapters.ImagesLaneAdapter
import profiledomain.FavoriteState
import profiledomain.RecommendationsState
import profiledomain.ReviewsState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import language.SpeakingLanguage
import mvi.EventEnvelope
import me.ondoc.platform.config.JsonConfig

/**
 * The doctor profile: loads the doctor (education, publications, lectures), the first page of
 * reviews, the clinics where the doctor sees patients with their prices, the doctor's access to the
 * card and the languages spoken; goes back, opens the lectures, the about and places sheets, and
 * edits (its sheet) or deletes a doctor the patient added.
 */
class DoctorProfileViewModel(
    internal val doctorId: Long,
    private val urlHolder: UrlHolder,
    private val config: JsonConfig,
    private val findCityByCoordinatesUseCase: FindCityByCoordinatesUseCase,
    internal val fetchDoctorProfile: DoctorProfileUseCase,
    private val fetchAllDoctorClinicsUseCase: FetchAllDoctorClinicsUseCase,
    internal val fetchDoctorAdditionalData: FetchDoctorUseCase,
    private val updateDoctorFavoriteStatusUseCase: UpdateDoctorFavoriteStatusUseCase,
    private val doctorChatRoomFetcher: DoctorChatRoomFetcher,
    internal val familyUserInteractor: FamilyUserInteractor,
    private val editDoctorUseCase: EditDoctorUseCase,
    private val deleteDoctorUseCase: DeleteDoctorUseCase,
    internal val fetchDoctorReviews: FetchDoctorReviews,
    internal val speakingLanguagesRepository: DoctorChatRoomListFetcher,
    private val doctorEventListener: DoctorEventListener,
    private val doctorEventSource: DoctorEventSource,
    private val localeProvider: LocaleProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val navigationCommands: NavigationCommands<Destinations>,
    private val navigator: Navigator,
) : BaseViewModel<AppointmentPlaces, ProfileEventSink.ProfileEvent, ProfileEventSink.Message, ProfileEventSink.Event>(
    AppointmentPlaces.LoadingState
), ProfileEventSink {

    /**
     * Carries everything loadProfile gathered, so the reducer builds the whole loaded state in one
     * step; being private, only this class can dispatch it.
     */
    private data class ProfileLoaded(
        val doctor: DoctorLegacyModel,
        val reviews: AppointmentPlaces.ReviewsState,
        val clinics: List<DoctorClinicModel2>,
        val additionalData: DoctorAdditionalContainer?,
        val languages: List<SpeakingLanguage>,
    ) : ProfileEventSink.ProfileEvent

    /**
     * Dispatched only when the doctor's profile fails; the other loads fall back to empty lists or
     * null instead.
     */
    private data object ProfileFailed : ProfileEventSink.ProfileEvent

    /** The about section was tapped: its sheet opens. */
    data class OnAboutDoctorClicked(val about: DoctorProfileModel.Sheet.ServiceItem) : ProfileEventSink.ProfileEvent

    /** The places' "view all": the sheet of every place opens. */
    data object OnShowAllClinicsClicked : ProfileEventSink.ProfileEvent

    /** The header's star: the doctor becomes one of the patient's (or no longer). */
    data object OnFavoriteClicked : ProfileEventSink.ProfileEvent

    /** The top bar's action on a doctor the patient added: his edit sheet opens (it also deletes him). */
    data object OnDeleteClicked : ProfileEventSink.ProfileEvent

    /** The edit sheet's save. */
    data class OnSaveClicked(val fields: DoctorEditableFields) : ProfileEventSink.ProfileEvent

    /** Deleting or editing the doctor or changing the star was refused. */
    private data class ChangeFailed(val message: String) : ProfileEventSink.ProfileEvent

    /**
     * Every event returns the next state; events this reducer does not handle fall to else and
     * leave the state unchanged.
     */
    override val reducer: (AppointmentPlaces, ProfileEventSink.ProfileEvent) -> AppointmentPlaces = { state, event ->
        when (event) {
            is ProfileLoaded -> AppointmentPlaces.LoadedState(
                doctor = event.doctor,
                shownState = AppointmentPlaces.ShownState(
                    basicInfo = event.doctor.toDoctorProfile(),
                    detailsState = AppointmentPlaces.DetailsState.Content(
                        appointmentInfo = appointmentInfo(event.doctor, event.clinics, event.additionalData),
                        doctorInfo = listOfNotNull(
                            event.doctor.videos.takeIf { it.isNotEmpty() }?.let { videos ->
                                AppointmentPlaces.DoctorInfo.Lectures(
                                    AppointmentPlaces.SelectionGroup.SpecialtyItem(event.doctor.fullName, videos.map { it.toLecture() }.toImmutableList())
                                )
                            },
                            AppointmentPlaces.DoctorInfo.About(event.doctor.toAbout(event.languages)),
                        ),
                        reviews = event.reviews,
                        appointmentPlaces = event.clinics.firstOrNull()?.let {
                            // Only the first clinic is shown in the section, and hasMorePlaces is
                            // true with two or more: with 3 clinics the first is shown,
                            // hasMorePlaces is true and places keeps all 3 for the sheet. The list
                            // was requested with lastInteractedFirst = true.
                            AppointmentPlaces.AppointmentPlacesState(it.toAppointmentPlace(), hasMorePlaces = event.clinics.size > 1)
                        },
                        reviewEligibility = null,
                        accessRights = event.additionalData?.accessSettings?.toPermission(event.doctor.hasAccount),
                    ),
                ),
                // Only a doctor the patient added (and may edit) can be removed.
                canDelete = event.doctor.isPatientAllowedEdit,
                places = event.clinics.map { it.toAppointmentPlace() },
            )
            is OnAboutDoctorClicked -> {
                // The sheet is set as an overlay and the state stays as it is.
                setOverlay(EventEnvelope.Value(AppointmentPlaces.AboutSheet(event.about)))
                state
            }
            OnShowAllClinicsClicked -> {
                // Before the profile loads there are no places, so the tap opens nothing.
                if (state is AppointmentPlaces.LoadedState) setOverlay(EventEnvelope.Value(AppointmentPlaces.PlacesSheet(state.places)))
                state
            }
            // The star follows at once; a refusal shows as a message.
            OnFavoriteClicked -> if (state is AppointmentPlaces.LoadedState) {
                // The current star is read from the header's favoriteState rather than from the
                // doctor model, so an earlier tap that has not been reloaded is taken into
                // account.
                val details = state.shownState.basicInfo.doctorDetails
                val mine = details.favoriteState == FavoriteState.Available.InFavorite
                viewModelScope.launch {
                    // The request asks for the opposite of what the header shows; only a failure
                    // comes back, as a ChangeFailed event.
                    updateDoctorFavoriteStatusUseCase(doctorId, !mine).onFailure { dispatch(ChangeFailed(it.toReadableMessage())) }
                }
                // The new star is the flip: InFavorite becomes NotInFavorite, and anything else
                // becomes InFavorite.
                val favoriteState = if (mine) FavoriteState.Available.NotInFavorite else FavoriteState.Available.InFavorite
                // Only the header's favoriteState changes; the nested copies keep the rest of the
                // loaded state as it was.
                state.copy(shownState = state.shownState.copy(basicInfo = state.shownState.basicInfo.copy(doctorDetails = details.copy(favoriteState = favoriteState))))
            } else {
                state
            }
            // A place with coordinates opens on the map.
            is OnMapClinicClicked -> {
                // A place without coordinates opens nothing; the map destination gets the place's
                // address, features, coordinates and clinic name.
                event.clinic.coordinates?.let {
                    navigationCommands.navigate(Destinations.DoctorClinic(event.clinic.address, event.clinic.features, it, event.clinic.subtitle))
                }
                state
            }
            is OnDoctorLecturesClicked -> {
                // The lectures come from the tapped section, so no loaded state is needed to open
                // the sheet.
                setOverlay(EventEnvelope.Value(AppointmentPlaces.LecturesSheet(event.doctorLectures)))
                state
            }
            // This replaces whatever is shown, so a reload after a saved edit whose doctor fetch
            // fails also ends in ErrorState.
            ProfileFailed -> AppointmentPlaces.ErrorState
            OnBackClicked -> {
                // Navigation runs from inside the reducer and the state is returned unchanged.
                navigationCommands.navigateBack()
                state
            }
            OnDeleteClicked -> {
                // canDelete mirrors isPatientAllowedEdit, so the edit sheet opens only for a
                // doctor the patient added, prefilled from the loaded doctor.
                if (state is AppointmentPlaces.LoadedState && state.canDelete) {
                    setOverlay(EventEnvelope.Value(AppointmentPlaces.EditSheet(DoctorEditableFields.fromModel(state.doctor))))
                }
                state
            }
            is OnSaveClicked -> if (state is AppointmentPlaces.LoadedState && state.canDelete) {
                // isLoading stays true until ChangeFailed clears it or the reload's ProfileLoaded
                // builds a new LoadedState, whose isLoading defaults to false.
                editDoctor(event.fields)
                state.copy(isLoading = true)
            } else {
                state
            }
            // The sheet's location icon: the city at the device's coordinates goes into its field.
            is OnUserCoordinatesRetrieved -> {
                // The found city is written straight into the sheet's citySelectionState as an id
                // and name pair; a null city leaves the field as it was, and a failure shows a
                // snackbar.
                viewModelScope.launch {
                    findCityByCoordinatesUseCase(event.lat, event.lng)
                        .onSuccess { city -> city?.let { event.citySelectionState.value = it.id to it.name } }
                        .onFailure { dispatch(ChangeFailed(it.toReadableMessage())) }
                }
                state
            }
            // Deletion is guarded by the same canDelete check; on success the screen navigates
            // back, so isLoading is not cleared on that path.
            OnDeleteConfirmed -> if (state is AppointmentPlaces.LoadedState && state.canDelete) {
                deleteDoctor()
                state.copy(isLoading = true)
            } else {
                state
            }
            // The profile shows a few reviews; the full list (with each review's whole text) is
            // the reviews screen.
            OnShowAllReviewsClicked, is OnReviewDetailClicked -> {
                // Both events open the same reviews destination, passing doctorId as both doctorId
                // and id.
                navigationCommands.navigate(Destinations.ReviewsDestination(doctorId = doctorId, id = doctorId))
                state
            }
            is ChangeFailed -> {
                // The snackbar shows the failure text, and clearing isLoading makes the loaded
                // profile usable again; outside a loaded state the state is kept.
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
            // Every later load waits for the one before it, because they run one after another in
            // this coroutine.
            fetchDoctorProfile()
                .onSuccess { doctor ->
                    // The profile shows without reviews when they fail to load.
                    val reviews = fetchDoctorReviews()
                        .map { it.items.toCashFlowItems(timeZoneProvider.getZoneId()) }
                        .getOrNull()
                        .orEmpty()
                    // An empty list, whether the doctor has no reviews or the reviews failed to
                    // load, gives ReviewsState.Empty.
                    val reviewsState = if (reviews.isEmpty()) {
                        AppointmentPlaces.ReviewsState.Empty
                    } else {
                        AppointmentPlaces.ReviewsState.Loaded(reviews)
                    }
                    // So do the clinics, the access and the languages' names.
                    val clinics = fetchAllDoctorClinicsUseCase(doctorId, lastInteractedFirst = true).getOrNull().orEmpty()
                    // Languages that fail to load give an empty list, so toAbout shows the raw
                    // language codes.
                    val languages = fetchSpeakingLanguages().getOrNull().orEmpty()
                    // Additional data that fails to load becomes null, which leaves the access
                    // section out and makes isChatAvailable false.
                    dispatch(ProfileLoaded(doctor, reviewsState, clinics, fetchDoctorAdditionalData().getOrNull(), languages))
                }
                .onFailure { dispatch(ProfileFailed) }
        }
    }

    // Saved, the sheet closes and the profile loads again with the new fields.
    private fun editDoctor(fields: DoctorEditableFields) {
        viewModelScope.launch {
            // On failure the overlay is not cleared, so the edit sheet stays open while the
            // snackbar shows.
            editDoctorUseCase(doctorId, fields)
                .onSuccess {
                    setOverlay(EventEnvelope.Empty())
                    loadProfile()
                }
                .onFailure { dispatch(ChangeFailed(it.toReadableMessage())) }
        }
    }

    private fun deleteDoctor() {
        viewModelScope.launch {
            // Success only navigates back and leaves the state unchanged; a failure dispatches
            // ChangeFailed, which clears isLoading.
            deleteDoctorUseCase(doctorId)
                .onSuccess { navigationCommands.navigateBack() }
                .onFailure { dispatch(ChangeFailed(it.toReadableMessage())) }
        }
    }

    /** The prices of a chat, a video consultation and a visit across the doctor's clinics. */
    private fun appointmentInfo(
        doctor: DoctorLegacyModel,
        clinics: List<DoctorClinicModel2>,
        additionalData: DoctorAdditionalContainer?,
    ) = AppointmentPlaces.AppointmentInfo(
        chatPrice = config.buildPriceInfo(clinics, { it.isAppointmentChatEnabled || it.isInstantChatEnabled }, { it.chatMin }, { it.chatMax }),
        videoConsultationPrice = config.buildPriceInfo(clinics, { it.isVideoEnabled }, { it.videoMin }, { it.videoMax }),
        clinicPrice = config.buildPriceInfo(clinics, { it.isVisitEnabled }, { it.visitMin }, { it.visitMax }),
        isAppointmentAvailable = clinics.any { it.isVisitEnabled || it.isVideoEnabled },
        isChatAvailable = additionalData?.isInstantChatEnabled == true,
        note = doctor.appointmentDescription.orEmpty(),
    )

    // The place's card shows the clinic's logo ([AppointmentPlaces.AppointmentPlace.title]) and name.
    private fun DoctorClinicModel2.toAppointmentPlace() = AppointmentPlaces.AppointmentPlace(
        id = clinic.id,
        title = clinic.image.originalUrl(urlHolder.url).orEmpty(),
        subtitle = clinic.name,
        address = clinic.address.orEmpty(),
        coordinates = clinic.latitude?.let { lat -> clinic.longitude?.let { lat to it } },
        location = clinic.subways.joinToString { it.name },
        features = emptyList(),
    )

    // The header card, as the doctor search draws it.
    private fun DoctorLegacyModel.toDoctorProfile() = DoctorProfile(
        DoctorDetails(
            id = id,
            avatar = photo.avatarSource(urlHolder, sex),
            favoriteState = when {
                // When the config turns favourites off, the star is hidden whatever isFavorite
                // says.
                !config.isDoctorAddToFavoriteEnabled -> FavoriteState.None
                isFavorite -> FavoriteState.Available.InFavorite
                else -> FavoriteState.Available.NotInFavorite
            },
            fullName = fullName,
            specialty = specializations.joinToString { it.name },
            experienceYears = experience,
            patientTypes = toClinicItems(patientInfo),
        ),
        reviews = reviewSummary?.average?.let { average ->
            reviewSummary?.reviewsCount?.let { ReviewsState.Rated.WithCount(average, it) } ?: ReviewsState.Rated.Average(average)
        } ?: ReviewsState.NoRatings,
        recommendations = reviewSummary?.recommendedCount?.let { RecommendationsState.Available(it) } ?: RecommendationsState.Hidden,
    )

    // The about sheet: the languages by name, the texts, trainings, publications and work examples.
    private fun DoctorLegacyModel.toAbout(languages: List<SpeakingLanguage>) = DoctorProfileModel.Sheet.ServiceItem(
        patientTypes = toClinicItems(patientInfo),
        experienceYears = experience,
        language = speakingLanguages.joinToString { code -> languages.firstOrNull { it.countryCode == code }?.writing ?: code },
        description = descriptionHtml.orEmpty(),
        workExperience = workExperienceHtml.orEmpty(),
        education = educationHtml.orEmpty(),
        communities = communityHtml.orEmpty(),
        trainings = trainings,
        publications = sciencePublications.mapNotNull { it.toPublicationItem() },
        otherPublications = commonPublications.mapNotNull { it.toPublicationItem() },
        images = portfolio.map { ImagesLaneAdapter.Image(it.id, it.originalUrl(urlHolder.url)) },
    )

    /**
     * When toAddressInfo gives null the result is null, and the mapNotNull callers drop that
     * publication.
     */
    private fun DoctorPublicationModel.toPublicationItem() =
        toAddressInfo()?.let { DoctorProfileModel.PublicationItem(it.title, it.address, it.url) }

    // A lecture's video id is the last part of its link (youtu.be/ID or ...watch?v=ID).
    private fun DoctorVideoModel.toLecture(): AppointmentPlaces.SelectionGroup.SpecialtyItem.Lecture {
        // A link ending in watch?v=abc&t=10 gives abc (the part after v=, cut at &); a link ending
        // in /xyz with no v= falls back to the part after the last slash, xyz.
        val videoId = url.substringAfter("v=", url.substringAfterLast('/')).substringBefore('&')
        // The thumbnail address is built from the same id, while the lecture keeps its original
        // url as its link.
        return AppointmentPlaces.SelectionGroup.SpecialtyItem.Lecture(videoId, title, url, "https://img.youtube.com/vi/$videoId/0.jpg")
    }
}
