package app.clinic.mapper

import app.doctor.model.DoctorLegacyModel
import app.review.ReviewUiState
import app.ui.state.AccessRightsState
import appointment.common.PriceInfo
import kotlinx.collections.immutable.ImmutableList

/**
 * The doctor profile screen's state.
 */
sealed interface AppointmentPlaces {

    data object LoadingState : AppointmentPlaces

    data object ErrorState : AppointmentPlaces

    /**
     * [isLoading] is set while a change (deleting the doctor) is in flight. [places] is null when the
     * doctor sees patients at no clinic; [lectures] when the doctor has none; [permission] until the
     * doctor's access to the card is known.
     */
    data class LoadedState(
        val doctor: DoctorLegacyModel,
        val reviews: ReviewsState,
        val canDelete: Boolean,
        val isLoading: Boolean = false,
        val appointmentInfo: AppointmentInfo? = null,
        val places: List<AppointmentPlace> = emptyList(),
        val lectures: SelectionGroup.SpecialtyItem? = null,
        val publications: List<AddressInfo> = emptyList(),
        val speakingLanguages: List<String> = emptyList(),
        val permission: AccessRightsState.Permission? = null,
    ) : AppointmentPlaces

    /** What the patient picks on the profile: the doctor's lectures, or a filter of places. */
    sealed interface SelectionGroup {
        data class SpecialtyItem(val title: String, val lectures: ImmutableList<Lecture>) : SelectionGroup {
            /** One video lecture; [id] is the video's id at its host. */
            data class Lecture(val id: String, val title: String, val url: String, val imageUrl: String)
        }

        data class ServiceItem(
            val query: String = "",
            val name: String = "",
            val city: String = "",
            val district: String = "",
            val street: String = "",
            val rating: Float? = null,
            val subways: List<Long> = emptyList(),
            val metros: List<Long> = emptyList(),
            val districts: List<Long> = emptyList(),
            val features: List<String> = emptyList(),
            val specialties: List<Long> = emptyList(),
        ) : SelectionGroup
    }

    /** A publication's title and where it appeared. */
    data class AddressInfo(val title: String, val address: String, val url: String)

    /** The bottom sheet of the doctor's lectures. */
    data class LecturesSheet(val lectures: SelectionGroup.SpecialtyItem) : ProfileEventSink.Event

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
