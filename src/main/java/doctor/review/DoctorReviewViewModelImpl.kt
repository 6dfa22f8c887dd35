/*
 * A view model for a doctor review screen that loads the doctor's profile and clinic list, lets
 * the user switch clinics and submits a rating for the chosen clinic. Every event goes through the
 * reducer, which returns the next DoctorReviewState and starts side effects such as navigation, UI
 * events, effects and coroutines. Those coroutines report back by dispatching result events into
 * the same reducer. The mutable clinics property is shared between init, the ProfileLoaded branch
 * and the IssuerState branch, so it must be assigned before any clinic switch arrives.
 */
package doctor.review

import androidx.lifecycle.viewModelScope
import app.avatar.avatarSource
import app.doctor.model.DoctorClinicModel2 as DoctorClinicLogo
import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.doctor.profile.DoctorProfileUseCase
import app.doctor.profile.FetchAllDoctorClinicsUseCase
import app.doctor.review.SubmitDoctorReviewUseCase
import app.logging.Loggable
import app.logging.logError
import app.logging.logger
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.ui.event.UiEvent
import app.ui.state.CtaButtonState
import clinics.ClinicRef
import doctor.review.DoctorReviewEvent.BaseViewModelEvent2
import doctor.review.DoctorReviewEvent.Back
import doctor.review.DoctorReviewEvent.Confirm
import doctor.review.DoctorReviewEvent.IssuerState
import doctor.review.DoctorReviewEvent.Retry
import kotlinx.collections.immutable.toPersistentList
import kotlin.properties.Delegates
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.logUnexpectedState

class DoctorReviewViewModelImpl(
    private val doctorReview: Destinations.DoctorReview,
    private val baseUrl: UrlHolder,
    private val navigation: NavigationCommands<Destinations>,
    private val fetchAllDoctorClinics: FetchAllDoctorClinicsUseCase,
    private val submitDoctorReview: SubmitDoctorReviewUseCase,
    private val fetchDoctorProfile: DoctorProfileUseCase,
) : DoctorReviewBaseViewModel(
    mapReview(doctorReview)
), Loggable by logger() {

    /**
     * Backed by Delegates.notNull, so reading it before init or ProfileLoaded has assigned it
     * throws IllegalStateException; the IssuerState branch reads it to look clinics up by id.
     */
    private var clinics by Delegates.notNull<List<ClinicItem>>()

    /**
     * Each branch returns the next state; an event that does not fit the current state or
     * selection is handed to logUnexpectedState, whose result becomes the state.
     */
    override val reducer: (DoctorReviewState, DoctorReviewEvent) -> DoctorReviewState = { state, event ->
        when (event) {
            Back -> {
                navigation.navigateBack()
                state
            }

            // Retry resets the state to mapReview(doctorReview) and relaunches loading;
            // loadMissingData only launches a coroutine, so the reset state is returned at once
            // and results arrive later as events.
            Retry -> mapReview(doctorReview).also {
                loadMissingData()
            }

            // Confirm only acts when a doctor clinic is selected: it sends a UI event to open the
            // clinic picker with the current clinic id and the full list, and leaves the state
            // unchanged.
            Confirm -> when (state) {
                is DoctorReviewState.Loaded -> when (val selected = state.selected) {
                    is SelectedClinic.Specialized.Doctor -> {
                        sendUiEvent(
                            UiEvent.Custom(
                                PickerEffect.OpenClinicPicker(
                                    selected.clinic.id,
                                    selected.clinics
                                )
                            )
                        )
                        state
                    }

                    SelectedClinic.Specialized.Unselected,
                    SelectedClinic.None -> logUnexpectedState(state, event)
                }

                DoctorReviewState.Loading -> logUnexpectedState(state, event)
            }

            is BaseViewModelEvent2 -> when (state) {
                is DoctorReviewState.Loaded -> when (val selected = state.selected) {
                    is SelectedClinic.Specialized.Doctor ->
                        state.copy(
                            cta = CtaButtonState.Loading,
                        ).also {
                            // The CTA shows Loading while the submit coroutine runs;
                            // ReviewSubmitted or SubmitFailed later replaces it.
                            submitReview(
                                clinicId = selected.clinic.id,
                                doctorRating = event.doctorRating,
                                clinicRating = event.clinicRating,
                                waitRating = event.waitRating,
                                recommend = event.recommend,
                                comment = event.comment
                            )
                        }

                    SelectedClinic.Specialized.Unselected,
                    SelectedClinic.None -> logUnexpectedState(state, event)
                }

                DoctorReviewState.Loading -> logUnexpectedState(state, event)
            }

            is IssuerState -> when (state) {
                is DoctorReviewState.Loaded ->
                    state.copy(
                        selected = SelectedClinic.Specialized.Doctor(
                            clinic = clinics.first { it.id == event.clinicId },
                            clinics = clinics.toPersistentList()
                        )
                    )

                // A clinic switch only applies to a Loaded state, and in the Loaded branch above,
                // clinics.first throws NoSuchElementException when no stored clinic has
                // event.clinicId.
                DoctorReviewState.Loading -> logUnexpectedState(state, event)
            }

            is DoctorReviewEvent.ProfileLoaded -> when (state) {
                is DoctorReviewState.Loaded -> event.payload.let { payload ->
                    clinics = payload.clinics
                    // The payload clinics are also stored in the property for later clinic
                    // switches. An empty list gives SelectedClinic.None; otherwise the first
                    // clinic is preselected, e.g. clinics [id 5, id 9] select id 5 with both
                    // offered. The CTA is enabled once the profile is in.
                    state.copy(
                        selected = if (payload.clinics.isEmpty()) SelectedClinic.None
                        else SelectedClinic.Specialized.Doctor(
                            clinic = payload.clinics.first(),
                            clinics = payload.clinics.toPersistentList(),
                        ),
                        clinicRef = ClinicRef.Specialized.Doctor(
                            id = doctorReview.doctorId,
                            avatar = payload.avatar,
                            name = payload.name,
                            specialization = payload.specializations,
                        ),
                        cta = CtaButtonState.Enabled,
                    )
                }

                DoctorReviewState.Loading -> logUnexpectedState(state, event)
            }

            is DoctorReviewEvent.LoadFailed -> DoctorReviewState.Loading

            // LoadFailed just above drops back to Loading from any state, without keeping its
            // message. A successful submit disables the CTA, marks the state busy and emits
            // Finish.
            DoctorReviewEvent.ReviewSubmitted -> when (state) {
                is DoctorReviewState.Loaded ->
                    state.copy(
                        cta = CtaButtonState.Disabled,
                        busy = true,
                    ).also {
                        emitEffect(DoctorReviewEffect.Finish)
                    }

                DoctorReviewState.Loading -> logUnexpectedState(state, event)
            }

            is DoctorReviewEvent.SubmitFailed -> when (state) {
                is DoctorReviewState.Loaded -> state.copy(
                    cta = CtaButtonState.Enabled,
                ).also {
                    // The CTA is re-enabled so the review can be sent again, and the readable
                    // failure message is shown.
                    emitEffect(
                        DoctorReviewEffect.ShowError(
                            message = event.message
                        )
                    )
                }

                DoctorReviewState.Loading -> logUnexpectedState(state, event)
            }
        }
    }

    init {
        // When the destination already carries clinics, they fill the property and nothing is
        // fetched here; otherwise loadMissingData fetches the profile and clinics.
        doctorReview.loaded?.clinics?.let { clinics = it } ?: loadMissingData()
    }

    /**
     * The ratings are sent under the use case's own names: doctorRating as attitudeMark,
     * clinicRating as questionsMark, waitRating as understandMark. The outcome is folded into one
     * event and dispatched back through the reducer, and the launched Job is returned.
     */
    fun submitReview(
        clinicId: Long,
        doctorRating: Int?,
        clinicRating: Int?,
        waitRating: Int?,
        recommend: Boolean?,
        comment: String?,
    ) = viewModelScope.launch {
        dispatch(
            submitDoctorReview(
                doctorId = doctorReview.doctorId,
                clinicId = clinicId,
                attitudeMark = doctorRating,
                questionsMark = clinicRating,
                understandMark = waitRating,
                isRecommend = recommend,
                comment = comment
            ).fold(
                onSuccess = { DoctorReviewEvent.ReviewSubmitted },
                onFailure = {
                    logError(
                        error = it,
                        message = "Failed to submit review for doctor ID: ${doctorReview.doctorId}, clinic ID: $clinicId"
                    )
                    DoctorReviewEvent.SubmitFailed(it.toReadableMessage())
                }
            )
        )
    }

    /**
     * Starts the profile and clinic requests concurrently; each one uses the destination's
     * preloaded result when present and calls its use case only otherwise.
     */
    fun loadMissingData() = viewModelScope.launch {
        val profile = async {
            // A fetched profile starts with an empty clinic list, which is filled from the clinics
            // result by copy once both are available.
            doctorReview.loaded?.result() ?: fetchDoctorProfile.fetchDoctor(doctorReview.doctorId).map {
                Destinations.DoctorReview.Loaded(
                    avatar = it.photo.avatarSource(baseUrl, it.sex),
                    name = it.fullName,
                    specializations = it.specializations.joinToString(transform = { specialization -> specialization.name }),
                    clinics = emptyList()
                )
            }
        }
        val clinics = async {
            // When the destination names a clinicId, only clinics with that id are kept (clinicId
            // 7 keeps only the clinic with id 7); a null clinicId keeps all of them.
            doctorReview.loaded?.clinics?.result() ?: fetchAllDoctorClinics(
                doctorReview.doctorId,
                true
            ).map { clinics ->
                clinics.map(DoctorClinicLogo::clinic)
                    .filter { doctorReview.clinicId == null || it.id == doctorReview.clinicId }
                    .map {
                        ClinicItem(
                            id = it.id,
                            logo = it.image?.thumbUrl(baseUrl.url),
                            name = it.name,
                            address = it.address.orEmpty()
                        )
                    }
            }
        }
        // Both outcomes are merged into a single event: success yields ProfileLoaded with the
        // clinics attached, and any failure is logged and turned into LoadFailed with a readable
        // message.
        dispatch(
            // A failed profile short-circuits; the clinics are only awaited once the profile is there
            profile.await().fold(
                onSuccess = { loaded ->
                    try {
                        clinics.await().map { DoctorReviewEvent.ProfileLoaded(loaded.copy(clinics = it)) }
                    } catch (e: Throwable) {
                        // await rethrows whatever the clinics coroutine threw, so it is caught
                        // here and turned into a failed Result that falls through to the
                        // LoadFailed path.
                        Result.failure(e)
                    }
                },
                onFailure = { Result.failure<DoctorReviewEvent.ProfileLoaded>(it) }
            ).fold(
                onSuccess = {
                    it
                },
                onFailure = {
                    logError(
                        error = it,
                        message = "Failed to load doctor clinics or profile for doctor ID ${doctorReview.doctorId}"
                    )
                    DoctorReviewEvent.LoadFailed(it.toReadableMessage())
                }
            )
        )
    }
}
