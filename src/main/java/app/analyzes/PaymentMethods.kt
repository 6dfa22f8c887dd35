/*
 * Records which payment ways are allowed and converts them to and from an Android Parcel.
 */
package app.analyzes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethods(
        @field:SerializedName("isOfflinePaymentAllowed") val isOfflinePaymentAllowed: Boolean,
        @field:SerializedName("isOnlinePaymentAllowed") val isOnlinePaymentAllowed: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is one int, offline first and then online, so offline allowed with online
     * disallowed writes 1 then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isOfflinePaymentAllowed) 1 else 0)
        dest.writeInt(if (isOnlinePaymentAllowed) 1 else 0)
    }

    class PaymentMethodsCreator : Parcelable.Creator<PaymentMethods> {
        override fun newArray(size: Int): Array<PaymentMethods?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): PaymentMethods {
            // Any nonzero int reads as true, and the reads must follow the same
            // offline-then-online order.
            val isOffline = source.readInt() != 0
            val isOnline = source.readInt() != 0
            return PaymentMethods(isOffline, isOnline)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethods> = PaymentMethodsCreator()
    }
}
