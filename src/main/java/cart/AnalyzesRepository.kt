package cart

import android.os.Parcelable
import app.analyzes.AnalyzesOrder
import app.analyzes.PaymentMethods
import kotlinx.parcelize.Parcelize

/** Places analyses orders. */
interface AnalyzesRepository {

    /** Ok, or the personal data still missing from the profile before an order can be placed. */
    suspend fun canPlaceOrder(): Result<OrderCheck>

    /** The placed order and the ways it may be paid. */
    suspend fun placeOrder(
        cityId: Long,
        analysesIds: List<Long>,
        desiredLocation: DesiredLocation,
    ): Result<Pair<AnalyzesOrder, PaymentMethods>>

    /** Where the patient wants the analyses taken. */
    sealed interface DesiredLocation : Parcelable {

        @Parcelize
        data class Clinic(val id: Long) : DesiredLocation

        @Parcelize
        data class Home(val address: String, val flat: String, val comment: String) : DesiredLocation
    }
}
