/*
 * Wraps an order ID string as a parcelable inline value. Because the constructor is private,
 * outside code creates IDs through of, while the creator restores them from a Parcel as a single
 * string.
 */
package app.payment6

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class OrderID private constructor(
    val value: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(value)
    }

    class OrderIdCreator : Parcelable.Creator<OrderID> {
        override fun createFromParcel(
            source: Parcel,
        ): OrderID {
            // A null string read from the parcel becomes an empty ID instead of failing.
            return OrderID(
                value = source.readString().orEmpty(),
            )
        }

        override fun newArray(
            size: Int,
        ): Array<OrderID?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {
        fun of(
            value: String,
        ): OrderID {
            return OrderID(
                value = value,
            )
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderID> = OrderIdCreator()
    }
}
