/*
 * Holds the result of a card payment: the payment token, method type, last four card digits and an
 * optional card network. fromResponse builds it from a CheckoutResponse, converting the type and
 * network through their fromModel mappers. The Parcelable members write and read the same fields
 * in matching order.
 */
package app.payment6

import android.os.Parcel
import android.os.Parcelable
import api.model.CheckoutResponse

class PaymentCardInfo(
    val paymentToken: Token,
    val paymentMethodType: PaymentMethodType,
    val lastFourDigits: String,
    val cardNetwork: CardNetwork?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        paymentToken.writeToParcel(
            out = out,
            flags = flags,
        )
        // Method type and network are stored by constant name; on read, valueOf turns the name
        // back into a constant, and !! throws if the string is null.
        out.writeString(paymentMethodType.name)
        out.writeString(lastFourDigits)
        // The 0/1 flag tells the creator whether a network name follows.
        if (cardNetwork == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(cardNetwork.name)
        }
    }

    private class PaymentCardInfoCreator : Parcelable.Creator<PaymentCardInfo> {
        override fun createFromParcel(
            source: Parcel,
        ): PaymentCardInfo {
            // A null digits string read back becomes an empty string.
            return PaymentCardInfo(
                paymentToken = Token.CREATOR.createFromParcel(source),
                paymentMethodType = PaymentMethodType.valueOf(
                    value = source.readString()!!,
                ),
                lastFourDigits = source.readString().orEmpty(),
                cardNetwork = if (source.readInt() == 0) {
                    null
                } else {
                    CardNetwork.valueOf(
                        value = source.readString()!!,
                    )
                },
            )
        }

        override fun newArray(
            size: Int,
        ): Array<PaymentCardInfo?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {
        fun fromResponse(
            response: CheckoutResponse,
        ): PaymentCardInfo {
            // The card network stays null when the response carries none.
            return PaymentCardInfo(
                paymentToken = Token.fromValue(
                    value = response.paymentToken,
                ),
                paymentMethodType = PaymentMethodType.fromModel(
                    xplat = response.paymentMethodType,
                ),
                lastFourDigits = response.paymentMethodCardLastDigits,
                cardNetwork = response.paymentCardNetwork?.let { xplat ->
                    CardNetwork.fromModel(
                        xplat = xplat,
                    )
                },
            )
        }

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<PaymentCardInfo> = PaymentCardInfoCreator()
    }
}
