/*
 * Parcelable payment screen blocks: one for adding a card, one showing a final currency price, and
 * a doctor appointment booking marker that carries no data.
 */
package app.payment5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.ui.state.Amount

sealed class PaymentBlockState : Parcelable {

    @Parcelize
    data class AddingNewCardBlock(
        val isKzSpecificTextShown: Boolean,
    ) : PaymentBlockState()

    @Parcelize
    data class PriceBlockState(
        val finalPrice: Amount.CurrencyAmount
    ) : PaymentBlockState()

    @Parcelize
    data object DoctorAppointmentBooking : PaymentBlockState()

}
