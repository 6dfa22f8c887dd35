package app.payment5

import android.os.Parcel
import android.os.Parcelable

/** The pay button under the payment screen: shown enabled once a way to pay is chosen. */
data class PaymentActionsBlock(
    val isPayEnabled: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPayEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentActionsBlock> {

        override fun createFromParcel(parcel: Parcel): PaymentActionsBlock =
            PaymentActionsBlock(isPayEnabled = parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PaymentActionsBlock?> = arrayOfNulls(size)
    }
}
