/*
 * Parcelable entries of the payment method list: a method with its selection flag, or a
 * placeholder marking where new cards will be inserted.
 */
package app.payment5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.payments.cards.PaymentMethod

sealed class PaymentMethodListItem : Parcelable {

    @Parcelize
    data class PaymentMethodWithSelection(
        val paymentMethod: PaymentMethod,
        val isSelected: Boolean
    ) : PaymentMethodListItem()

    @Parcelize
    object PaymentMethodPlaceholder : PaymentMethodListItem()

}
