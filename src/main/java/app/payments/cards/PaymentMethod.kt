package app.payments.cards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A way to pay shown in the payment methods list: a saved card or SBP.
 */
sealed interface PaymentMethod : Parcelable {

    @Parcelize
    data class Card(
        val id: Long,
        val brand: CardBrand,
        val number: String,
        val isPrimary: Boolean,
    ) : PaymentMethod {

        enum class CardBrand { UNKNOWN, VISA, MASTERCARD, MIR }
    }

    @Parcelize
    data object Sbp : PaymentMethod
}
