package model

/**
 * A clinic group the patient is linked to, as the privacy list shows it.
 */
data class Clinic(
    val id: Long,
    val name: String,
    val clinicsCount: Int,
    val logoThumbUrl: String?,
)
