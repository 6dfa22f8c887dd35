package doctor.review

/** A clinic the review can be for, as the clinic picker shows it. */
data class ClinicItem(
    val id: Long,
    val logo: String?,
    val name: String,
    val address: String,
)
