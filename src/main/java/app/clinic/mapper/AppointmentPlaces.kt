package app.clinic.mapper

import app.doctor.profile.DoctorEditableFields
import app.doctor.model.DoctorLegacyModel
import app.review.ReviewUiState
import app.ui.state.AccessRightsState
import app.ui.state.ReviewEligibility
import appointment.common.PriceInfo
import doctorprofile.DoctorProfile
import doctorprofilemodel.DoctorProfile as DoctorProfileModel
import kotlinx.collections.immutable.ImmutableList

/**
 * The doctor profile screen's state.
 */
sealed interface AppointmentPlaces {

    data object LoadingState : AppointmentPlaces

    data object ErrorState : AppointmentPlaces

    /**
     * The loaded profile: the doctor, what the profile shows ([shownState]) and every place where the
     * doctor sees patients ([places], the places' sheet). [isLoading] is set while a change (deleting
     * the doctor) is in flight.
     */
    data class LoadedState(
        val doctor: DoctorLegacyModel,
        val shownState: ShownState,
        val canDelete: Boolean,
        val isLoading: Boolean = false,
        val places: List<AppointmentPlace> = emptyList(),
    ) : AppointmentPlaces

    /** The header card ([basicInfo]) and the sections below it ([detailsState]). */
    data class ShownState(val basicInfo: DoctorProfile, val detailsState: DetailsState)

    /** The sections under the header. */
    sealed interface DetailsState {
        data object Loading : DetailsState
        data object Error : DetailsState
        data object NotConnected : DetailsState

        /** A null [appointmentPlaces], [reviewEligibility] or [accessRights] leaves its section out. */
        data class Content(
            val appointmentInfo: AppointmentInfo,
            val doctorInfo: List<DoctorInfo>,
            val reviews: ReviewsState,
            val appointmentPlaces: AppointmentPlacesState?,
            val reviewEligibility: ReviewEligibility?,
            val accessRights: AccessRightsState?,
        ) : DetailsState
    }

    /** A section that opens a sheet: the doctor's lectures, or about the doctor. */
    sealed interface DoctorInfo {
        data class Lectures(val lectures: SelectionGroup.SpecialtyItem) : DoctorInfo
        data class About(val about: DoctorProfileModel.Sheet.ServiceItem) : DoctorInfo
    }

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

    /** The bottom sheet about the doctor. */
    data class AboutSheet(val about: DoctorProfileModel.Sheet.ServiceItem) : ProfileEventSink.Event

    /** The bottom sheet of every place where the doctor sees patients. */
    data class PlacesSheet(val places: List<AppointmentPlace>) : ProfileEventSink.Event

    /** The bottom sheet editing a doctor the patient added, which also deletes him. */
    data class EditSheet(val fields: DoctorEditableFields) : ProfileEventSink.Event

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
