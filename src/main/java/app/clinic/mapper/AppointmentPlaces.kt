package app.clinic.mapper

import app.doctor.model.DoctorLegacyModel
import app.review.ReviewUiState

/**
 * The doctor profile screen's state.
 */
sealed interface AppointmentPlaces {

    data object LoadingState : AppointmentPlaces

    data object ErrorState : AppointmentPlaces

    /** [isLoading] is set while a change (deleting the doctor) is in flight. */
    data class LoadedState(
        val doctor: DoctorLegacyModel,
        val reviews: ReviewsState,
        val canDelete: Boolean,
        val isLoading: Boolean = false,
    ) : AppointmentPlaces

    sealed interface ReviewsState {
        data object Empty : ReviewsState
        data class Loaded(val reviews: List<ReviewUiState>) : ReviewsState
    }
}
