/*
 * Key that locates one clinic lane: doctor id, clinic id, optional tag.
 */
package doctorsearch.vm

data class LaneCoordinates(
        val doctorId: Long,
        val clinicId: Long,
        val clinicTag: ClinicTag?
) {
    data class ClinicTag(
            val tag: String,
            val address: String
    )
}
