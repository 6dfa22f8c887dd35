package analyzes.ixbedex

import app.pricing.AnalysisType
import app.pricing.TotalPrice
import me.ondoc.data.models.Currency
import me.ondoc.patient.core.ui.vm.ListItem

/** The rows of the cart list, in the order CartMappersKt builds them; a row without an id of its own is one of its kind. */
sealed class AnalyzesShowcaseActions : ListItem() {

    override val id: String
        get() = this::class.java.name

    /** The location selector's row. */
    data class CartHeader(val state: AddressSelectionContract.State) : AnalyzesShowcaseActions()

    object CartDivider : AnalyzesShowcaseActions()

    object Spacer : AnalyzesShowcaseActions()

    object Footer : AnalyzesShowcaseActions()

    object SelectedAnalyzesHeader : AnalyzesShowcaseActions()

    object AdditionalServicesHeader : AnalyzesShowcaseActions()

    /** Stands for a good added to the cart until its availability is loaded. */
    object AnalysisPlaceholder : AnalyzesShowcaseActions()

    /** Stands for the total until the availability of the whole cart is loaded. */
    object SummaryPlaceholder : AnalyzesShowcaseActions()

    data class AnalysisItem(
        val analysisId: Long,
        val analysisType: AnalysisType,
        val serviceCode: String,
        val title: String,
        val durationHours: Int?,
        val status: AnalysisStatus,
    ) : AnalyzesShowcaseActions() {

        override val id: String
            get() = analysisId.toString()

        sealed interface AnalysisStatus {

            /** Orderable somewhere, at this price. */
            sealed interface Availability : AnalysisStatus {
                val price: Long
                val currency: Currency

                data class Available(override val price: Long, override val currency: Currency) : Availability

                data class DraneLioOnly(override val price: Long, override val currency: Currency) : Availability

                data class ClinicVisitOnly(override val price: Long, override val currency: Currency) : Availability

                data class ClinicVisitForSelectedClinicOnly(
                    override val price: Long,
                    override val currency: Currency,
                ) : Availability
            }

            object Unavailable : AnalysisStatus
        }
    }

    data class AdditionalServiceItem(
        override val id: String,
        val serviceCode: String,
        val title: String,
        val price: Long,
        val currency: Currency,
    ) : AnalyzesShowcaseActions()

    data class TotalPriceItem(val price: TotalPrice) : AnalyzesShowcaseActions()
}
