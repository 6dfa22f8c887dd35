package doctor.review

import review.ClinicSection
import app.navigation.destinations.Destinations
import app.ui.event.UiEvent
import app.ui.state.CtaButtonState
import app.viewmodel.BaseViewModel
import clinics.ClinicRef
import kotlinx.collections.immutable.PersistentList
import mvi.EventEnvelope

/**
 * The doctor review form's store: the clinic chosen, the doctor shown and the send button; the
 * clinic picker goes to the screen as its bottom sheet.
 */
abstract class DoctorReviewBaseViewModel(
    initialState: DoctorReviewState,
) : BaseViewModel<DoctorReviewState, DoctorReviewEvent, DoctorReviewEffect, PickerEffect>(initialState) {

    fun sendUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.Custom -> (event.payload as? PickerEffect)?.let { sendEvent(EventEnvelope.Value(it)) }
        }
    }
}

typealias DoctorReviewViewModel = DoctorReviewBaseViewModel

sealed interface DoctorReviewState {
    data object Loading : DoctorReviewState

    data class Loaded(
        val selected: SelectedClinic,
        val clinicRef: ClinicRef,
        val cta: CtaButtonState,
        val busy: Boolean,
    ) : DoctorReviewState {
        val clinicSection: ClinicSection
            get() = when (selected) {
                SelectedClinic.None -> ClinicSection.Hidden
                SelectedClinic.Specialized.Unselected -> ClinicSection.Shown.Placeholder
                is SelectedClinic.Specialized.Doctor -> ClinicSection.Shown.Clinic(selected.clinic, selected.clinics.size > 1)
            }
    }
}

/** The clinic the review is for. */
sealed interface SelectedClinic {
    /** The doctor has no clinic to review. */
    data object None : SelectedClinic

    sealed interface Specialized : SelectedClinic {
        /** The doctor's clinics are not loaded yet. */
        data object Unselected : Specialized
        data class Doctor(val clinic: ClinicItem, val clinics: PersistentList<ClinicItem>) : Specialized
    }
}

sealed interface DoctorReviewEvent {
    data object Back : DoctorReviewEvent
    data object Retry : DoctorReviewEvent
    /** The clinic row was tapped: opens the clinic picker. */
    data object Confirm : DoctorReviewEvent

    /** The form was sent with these answers. */
    data class BaseViewModelEvent2(
        val doctorRating: Int?,
        val clinicRating: Int?,
        val waitRating: Int?,
        val recommend: Boolean?,
        val comment: String?,
    ) : DoctorReviewEvent

    /** A clinic was picked. */
    data class IssuerState(val clinicId: Long) : DoctorReviewEvent
    data class ProfileLoaded(val payload: Destinations.DoctorReview.Loaded) : DoctorReviewEvent
    data class LoadFailed(val message: String) : DoctorReviewEvent
    data object ReviewSubmitted : DoctorReviewEvent
    data class SubmitFailed(val message: String) : DoctorReviewEvent
}

sealed interface DoctorReviewEffect {
    data object Finish : DoctorReviewEffect
    data class ShowError(val message: String) : DoctorReviewEffect
}

sealed interface PickerEffect {
    data class OpenClinicPicker(val clinicId: Long, val clinics: PersistentList<ClinicItem>) : PickerEffect
}

/** Wraps an already known value as a successful result. */
internal fun <T> T.result(): Result<T> = Result.success(this)
