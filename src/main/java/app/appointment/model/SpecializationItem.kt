package app.appointment.model

/**
 * A doctor specialization as the search lists it; imagePath is the encoded path of its icon.
 */
data class SpecializationItem(
    val id: Long,
    val name: String,
    val alias: String,
    val isDental: Boolean,
    val imagePath: String,
)
