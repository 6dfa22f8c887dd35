package doctorprofile

import app.avatar.model.Avatar
import patients.PatientType
import profiledomain.DoctorDescriptionState
import profiledomain.FavoriteState
import profiledomain.RecommendationsState
import profiledomain.ReviewsState
import profiledomain.ShareState

/** A found doctor's profile as the doctor search lists it: the doctor, ratings and sharing. */
data class DoctorProfile(
    val doctorDetails: DoctorDetails,
    val reviews: ReviewsState = ReviewsState.Hidden,
    val recommendations: RecommendationsState = RecommendationsState.Hidden,
    val shareState: ShareState = ShareState.Hidden,
    val isEmpty: Boolean = false,
) {
    /** The profile card reads the doctor under this name. */
    val doctor: DoctorDetails get() = doctorDetails
}

/** The doctor the profile is about. */
data class DoctorDetails(
    val id: Long,
    val avatar: Avatar = Avatar.UnknownGender,
    val favoriteState: FavoriteState = FavoriteState.None,
    val fullName: String = "",
    val specialty: String = "",
    val description: DoctorDescriptionState = DoctorDescriptionState.Absent,
    val experienceYears: Int? = null,
    val patientTypes: List<PatientType> = emptyList(),
)
