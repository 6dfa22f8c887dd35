package doctor.review

/** One of the doctor's clinics, as the review form lists them. */
data class ClinicItem(
    val id: Long,
    val logo: String?,
    val name: String,
    val address: String,
)
