/*
 * Models an amount that is either a bare number or a number tagged with a Currency, and lets
 * either kind pass through an Android Parcel. Each subclass writes its fields in a fixed order,
 * and its CREATOR must read them back in that same order.
 */
package app.ui.state

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.Currency

sealed class Amount : Parcelable {
    abstract val amount: Double

    data class UnitAmount(override val amount: Double) : Amount() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(amount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UnitAmount> {
                override fun createFromParcel(parcel: Parcel) = UnitAmount(parcel.readDouble())

                override fun newArray(size: Int) = arrayOfNulls<UnitAmount>(size)
            }
        }
    }

    data class CurrencyAmount(val amountValue: Double, val currency: Currency) : Amount() {
        /**
         * Returns amountValue, so code reading the shared amount property gets the same number
         * from either variant.
         */
        override val amount: Double
            get() = amountValue

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The double comes first and the currency name second, which is the order
            // createFromParcel reads them in.
            parcel.writeDouble(amount)
            // The currency is stored by its name and restored with Currency.valueOf, so the name
            // written here must match a Currency value when it is read.
            parcel.writeString(currency.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CurrencyAmount> {
                override fun createFromParcel(parcel: Parcel) =
                    CurrencyAmount(parcel.readDouble(), Currency.valueOf(parcel.readString()!!))

                override fun newArray(size: Int) = arrayOfNulls<CurrencyAmount>(size)
            }
        }
    }
}
