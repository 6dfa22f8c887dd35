package app.clinic.mapper

import app.doctor.model.DoctorLegacyModel
import app.review.ReviewUiState
import appointment.common.PriceInfo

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

    /** The doctor's prices per kind of appointment, which actions are open, and the doctor's note. */
    data class AppointmentInfo(
        val chatPrice: PriceInfo,
        val videoConsultationPrice: PriceInfo,
        val clinicPrice: PriceInfo,
        val isAppointmentAvailable: Boolean,
        val isChatAvailable: Boolean,
        val note: String,
    )

    /** One place where the doctor sees patients: its clinic card and, with coordinates, its map block. */
    data class AppointmentPlace(
        val id: Long,
        val title: String,
        val subtitle: String,
        val address: String,
        val coordinates: Pair<Double, Double>?,
        val location: String,
        val features: List<String>,
    )

    /** The profile's places section: the place shown, and whether more can be listed. */
    data class AppointmentPlacesState(
        val place: AppointmentPlace,
        val hasMorePlaces: Boolean,
    )

    sealed interface ReviewsState {
        data object Empty : ReviewsState
        data class Loaded(val reviews: List<ReviewUiState>) : ReviewsState
    }
}
