package analysis.models

import com.google.gson.annotations.SerializedName

/**
 * The order the cart places: its city, the analyses, and where they are taken, either a clinic
 * visit or a home visit (draneLio); the other one stays null.
 */
data class CreateOrderBody(
    @SerializedName("city") val cityId: Long,
    @SerializedName("analyzes") val analyzesIds: List<Long>,
    @SerializedName("clinicVisit") val clinicVisit: ClinicVisitId?,
    @SerializedName("draneLio") val draneLio: DraneLio?,
)
