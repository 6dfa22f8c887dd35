/*
 * Flattens the allowed payment methods, transaction details, invoice and session lifetime into a
 * Parcel and rebuilds them from it. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order: four flags as 1/0 ints, the nested TransactionInfo, the invoice, then the expiry
 * long.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import app.merchant.model.Invoice

data class PaymentInfo(
    val isPayBySavedCardsAllowed: Boolean,
    val isPayByGooglePayAllowed: Boolean,
    val isPayBySberbankOnlineAllowed: Boolean,
    val isPayBySbpAllowed: Boolean,
    val transactionInfo: TransactionInfo,
    val invoice: Invoice,
    val sessionExpireInSeconds: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPayBySavedCardsAllowed) 1 else 0)
        parcel.writeInt(if (isPayByGooglePayAllowed) 1 else 0)
        parcel.writeInt(if (isPayBySberbankOnlineAllowed) 1 else 0)
        parcel.writeInt(if (isPayBySbpAllowed) 1 else 0)
        // Written inline without a class header, so the read side calls
        // TransactionInfo.createFromParcel directly instead of readParcelable.
        transactionInfo.writeToParcel(parcel, flags)
        parcel.writeParcelable(invoice, flags)
        parcel.writeLong(sessionExpireInSeconds)
    }

    companion object CREATOR : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentInfo {
            return PaymentInfo(
                isPayBySavedCardsAllowed = parcel.readInt() != 0,
                isPayByGooglePayAllowed = parcel.readInt() != 0,
                isPayBySberbankOnlineAllowed = parcel.readInt() != 0,
                isPayBySbpAllowed = parcel.readInt() != 0,
                transactionInfo = TransactionInfo.createFromParcel(parcel),
                invoice = parcel.readParcelable<Invoice>(PaymentInfo::class.java.classLoader)!!,
                sessionExpireInSeconds = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PaymentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
