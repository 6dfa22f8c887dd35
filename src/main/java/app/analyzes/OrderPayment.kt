/*
 * Holds an order's payment summary and converts it to and from an Android Parcel, with the creator
 * reading fields in the order writeToParcel writes them.
 */
package app.analyzes

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName

data class OrderPayment(
        @field:SerializedName("isOnlinePayment") val isOnlinePayment: Boolean,
        @field:SerializedName("analyzesPrice") val analyzesPrice: Long,
        @field:SerializedName("biomaterialsPrice") val biomaterialsPrice: Long,
        @field:SerializedName("totalPrice") val totalPrice: Long,
        @field:SerializedName("currency") val currency: Currency
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prices are written as given: totalPrice is stored on its own and is not derived here from
     * analyzesPrice plus biomaterialsPrice. Currency travels as its enum constant name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isOnlinePayment) 1 else 0)
        dest.writeLong(analyzesPrice)
        dest.writeLong(biomaterialsPrice)
        dest.writeLong(totalPrice)
        dest.writeString(currency.name)
    }

    class OrderPaymentCreator : Parcelable.Creator<OrderPayment> {
        override fun newArray(size: Int): Array<OrderPayment?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): OrderPayment {
            val isOnline = source.readInt() != 0
            val analyzes = source.readLong()
            val biomaterials = source.readLong()
            val total = source.readLong()
            // valueOf restores the Currency constant from its name and throws
            // IllegalArgumentException when none matches. The assert expects a non-null string,
            // which writeToParcel always writes.
            val currency = Currency.valueOf(source.readString()!!)

            return OrderPayment(isOnline, analyzes, biomaterials, total, currency)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPayment> = OrderPaymentCreator()
    }
}
