package doctorprofile

/** A found doctor's profile as the doctor search lists it. */
data class DoctorProfile(
    val doctorDetails: DoctorDetails,
)

/** The doctor the profile is about. */
data class DoctorDetails(
    val id: Long,
)
