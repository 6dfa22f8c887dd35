/*
 * Holds an order, its allowed payment methods, a currency and a country, and passes them to a
 * CheckoutRequest or through a Parcel. writeToParcel writes the order, then a payment method count
 * and each method, then the currency and country names. CheckoutRequestCreator reads these fields
 * back in exactly that order, so the two must change together.
 */
package app.payment6

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class CheckoutRequest2(
    val order: Order,
    private val paymentMethods: List<PaymentMethod>,
    val currencyCode: CurrencyCode = DEFAULT_CURRENCY,
    private val countryCode: Region = DEFAULT_COUNTRY,
) : Parcelable {

    /**
     * Transform as Xplat model
     */
    fun toPaymentDataRequest(): CheckoutRequest {
        return CheckoutRequest(
            order = order,
            currencyCode = currencyCode,
            countryCode = countryCode,
            paymentMethods = paymentMethods,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        order.writeToParcel(
            out = out,
            flags = flags,
        )
        // The count tells the creator how many PaymentMethod records follow; an empty list writes
        // 0 and no records.
        out.writeInt(paymentMethods.size)
        paymentMethods.forEach { paymentMethod ->
            paymentMethod.writeToParcel(
                out = out,
                flags = flags,
            )
        }
        // Currency and country are stored by name and rebuilt with valueOf, so renaming a constant
        // stops parcels with the old name from being read back.
        out.writeString(currencyCode.name)
        out.writeString(countryCode.name)
    }

    private class CheckoutRequestCreator : Parcelable.Creator<CheckoutRequest2> {
        override fun createFromParcel(
            source: Parcel,
        ): CheckoutRequest2 {
            return CheckoutRequest2(
                order = Order.CREATOR.createFromParcel(source),
                paymentMethods = run {
                    // Size is both initial capacity and loop count; e.g. 2 reads two PaymentMethod
                    // records, then the currency name.
                    val size = source.readInt()
                    ArrayList<PaymentMethod>(size)
                        .apply {
                            repeat(size) {
                                this += PaymentMethod.CREATOR.createFromParcel(source)
                            }
                        }
                },
                currencyCode = CurrencyCode.valueOf(
                    value = source.readString()!!,
                ),
                countryCode = Region.valueOf(
                    value = source.readString()!!,
                ),
            )
        }

        override fun newArray(
            size: Int,
        ): Array<CheckoutRequest2?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {
        /**
         * Used when the caller leaves currency or country out.
         */
        private val DEFAULT_CURRENCY = CurrencyCode.RUB
        private val DEFAULT_COUNTRY = Region.RU

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<CheckoutRequest2> = CheckoutRequestCreator()
    }
}
