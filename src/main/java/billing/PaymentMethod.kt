package billing

import me.ondoc.data.models.PaymentCardModel

/**
 * A way to pay on the payment methods screen: a saved card, Google Pay, SberPay or SBP.
 */
sealed class PaymentMethod {

    open val id: Long = -1L

    /** True for the user's primary card. */
    open val isDefault: Boolean = false

    open fun brand(): String = ""

    open fun lastFour(): String = ""

    data class Card(
        override val id: Long,
        private val type: String,
        private val lastDigits: String,
        override val isDefault: Boolean,
    ) : PaymentMethod() {
        override fun brand(): String = type
        override fun lastFour(): String = lastDigits
    }

    object GooglePay : PaymentMethod()

    object Sberbank : PaymentMethod()

    object Sbp : PaymentMethod()

    companion object {
        fun fromModel(model: PaymentCardModel): PaymentMethod =
            Card(id = model.id, type = model.type, lastDigits = model.lastDigits, isDefault = model.isPrimary)
    }
}
