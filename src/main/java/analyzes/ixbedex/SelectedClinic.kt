/*
 * The value sent to ClinicSelectionSink when a clinic is chosen on the map.
 */
package analyzes.ixbedex

data class SelectedClinic(
    val clinicId: Long,
    val clinicAddress: String,
    val subwayIds: List<Long>,
)
