/*
 * Parcels the merchant settings followed by the save-card flag as 1 or 0, and reads them back in
 * the same order. PaymentInfo embeds it by calling these methods directly.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import app.merchant.model.MerchantSettingsModel

data class TransactionInfo(
    val merchantSettings: MerchantSettingsModel,
    val allowSaveCard: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(merchantSettings, flags)
        parcel.writeInt(if (allowSaveCard) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TransactionInfo> {
        override fun createFromParcel(parcel: Parcel): TransactionInfo {
            return TransactionInfo(
                parcel.readParcelable<MerchantSettingsModel>(TransactionInfo::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TransactionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
