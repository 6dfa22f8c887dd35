/*
 * Gson-mapped result of an availability check for cart analyses, not Parcelable. Analyses come in
 * separate lists: general, barred for DraneLio, barred for clinic visits in general or for the
 * selected clinic, and unavailable, with additional services apart. Analyses, biomaterials and
 * total prices share one currency field.
 */
package analysis.models

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName

data class CheckAvailabilityResultModel(
    @SerializedName("analyzes") val analyzes: List<CartAnalysis>,
    @SerializedName("additionalServices") val additionalServices: List<AdditionalService>,
    @SerializedName("draneLioNotAllowedAnalyzes") val draneLioNotAllowedAnalyzes: List<CartAnalysis>,
    @SerializedName("clinicVisitNotAllowedAnalyzes") val clinicVisitNotAllowedAnalyzes: List<CartAnalysis>,
    @SerializedName("clinicVisitNotAllowedForSelectedClinicAnalyzes") val clinicVisitNotAllowedForSelectedClinicAnalyzes: List<CartAnalysis>,
    @SerializedName("unavailableAnalyzes") val unavailableAnalyzes: List<UnavailableAnalysis>,
    @SerializedName("analyzesPrice") val analyzesPrice: Long,
    @SerializedName("biomaterialsPrice") val biomaterialsPrice: Long,
    @SerializedName("totalPrice") val totalPrice: Long,
    @SerializedName("currency") val currency: Currency,
)
