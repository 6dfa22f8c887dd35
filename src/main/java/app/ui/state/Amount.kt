package app.ui.state

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.Currency

/**
 * Parcels carry no subtype tag, so each subclass has its own CREATOR and the reader must already
 * know which subclass was written.
 */
sealed class Amount : Parcelable {
    abstract val amount: Double

    data class InUnits(override val amount: Double) : Amount() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(amount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InUnits> {
                override fun createFromParcel(parcel: Parcel) = InUnits(parcel.readDouble())

                override fun newArray(size: Int) = arrayOfNulls<InUnits>(size)
            }
        }
    }

    data class InCurrency(override val amount: Double, val currency: Currency) : Amount() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Read order in CREATOR must match this write order: amount first, then the currency
            // constant name.
            parcel.writeDouble(amount)
            parcel.writeString(currency.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InCurrency> {
                // Throws if the string is null or no longer names a Currency constant, so renaming
                // a constant breaks restoring older parcels.
                override fun createFromParcel(parcel: Parcel) =
                    InCurrency(parcel.readDouble(), Currency.valueOf(parcel.readString()!!))

                override fun newArray(size: Int) = arrayOfNulls<InCurrency>(size)
            }
        }
    }
}
