package analysis.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The order the cart places: its city, the analyses, and where they are taken, either a clinic
 * visit or a home visit (draneLio); the other one stays null.
 */
data class CreateOrderBody(
    @ApiField("city") val cityId: Long,
    @ApiField("analyzes") val analyzesIds: List<Long>,
    @ApiField("clinicVisit") val clinicVisit: ClinicVisitId?,
    @ApiField("draneLio") val draneLio: DraneLio?,
)
