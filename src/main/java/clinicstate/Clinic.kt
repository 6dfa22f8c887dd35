package clinicstate

/** A clinic's contacts section: its call button, work days and address block (null: not shown). */
data class Clinic(
    val clinicId: Long,
    val clinicTitle: String,
    val phone: CallState,
    val workdays: String?,
    val clinicInfo: ClinicInfo?,
)

/** The address line, the line under it and the map's (latitude, longitude). */
data class ClinicInfo(
    val title: String?,
    val subTitle: AffiliateAddressState,
    val coords: Pair<Double, Double>?,
)

/** Whether the contacts section shows the clinic's phone and work days. */
enum class IssuerState { Hidden, Visible }
