package analysis.models

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName as ApiField

/**
 * The analyses are split into lists by the reason they cannot be booked. unavailableAnalyzes uses
 * its own item type. All three prices share the one currency. This class does not compute
 * totalPrice or check it against the other two prices.
 */
data class CheckAvailabilityResultModel(
    @ApiField("analyzes") val analyzes: List<CartAnalysis>,
    @ApiField("additionalServices") val additionalServices: List<AdditionalService>,
    @ApiField("draneLioNotAllowedAnalyzes") val draneLioNotAllowedAnalyzes: List<CartAnalysis>,
    @ApiField("clinicVisitNotAllowedAnalyzes") val clinicVisitNotAllowedAnalyzes: List<CartAnalysis>,
    @ApiField("clinicVisitNotAllowedForSelectedClinicAnalyzes") val clinicVisitNotAllowedForSelectedClinicAnalyzes: List<CartAnalysis>,
    @ApiField("unavailableAnalyzes") val unavailableAnalyzes: List<UnavailableAnalysis>,
    @ApiField("analyzesPrice") val analyzesPrice: Long,
    @ApiField("biomaterialsPrice") val biomaterialsPrice: Long,
    @ApiField("totalPrice") val totalPrice: Long,
    @ApiField("currency") val currency: Currency,
)
