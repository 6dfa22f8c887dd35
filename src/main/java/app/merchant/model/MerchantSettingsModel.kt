/*
 * Holds a merchant's settings: an id, a currency, optional payment connections and bank details.
 * Gson maps JSON keys onto the fields through their serialized names, and the class is Android
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and each nullable nested
 * model gets an int presence flag first. MerchantSettingsCreator.createFromParcel reads them back
 * in that same order, so both methods must change together.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName

data class MerchantSettingsModel(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("currency")
    val currency: Currency,
    @field:SerializedName("cloudPaymentsConnection")
    val cloudPaymentsConnection: CloudPaymentsConnectionModel?,
    @field:SerializedName("sberbankConnection")
    val sberbankConnection: SberbankConnectionModel?,
    @field:SerializedName("bankDetails")
    val bankDetails: BankDetailsModel?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Currency goes in as its constant name, which the reader turns back into a constant with
        // valueOf.
        parcel.writeString(currency.name)
        // A flag of 0 means null and nothing more follows. A flag of 1 means the nested model's
        // own fields follow at once, in the layout its writeToParcel uses.
        if (cloudPaymentsConnection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested model writes itself inline rather than through writeParcelable, so no
            // class name is stored. The reader must call that model's CREATOR directly.
            cloudPaymentsConnection.writeToParcel(parcel, flags)
        }
        if (sberbankConnection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sberbankConnection.writeToParcel(parcel, flags)
        }
        if (bankDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bankDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class MerchantSettingsCreator : Parcelable.Creator<MerchantSettingsModel> {

        override fun createFromParcel(source: Parcel): MerchantSettingsModel {
            val id = source.readLong()
            // valueOf throws if the stored name matches no constant, and !! throws if the parcel
            // holds a null string here.
            val currency = Currency.valueOf(source.readString()!!)
            // The reader accepts any non-zero flag as present. Once the flag is read, the nested
            // creator consumes exactly the fields that nested model wrote.
            val cloudPaymentsConnection = if (source.readInt() == 0) {
                null
            } else {
                CloudPaymentsConnectionModel.CREATOR.createFromParcel(source)
            }
            val sberbankConnection = if (source.readInt() == 0) {
                null
            } else {
                SberbankConnectionModel.CREATOR.createFromParcel(source)
            }
            val bankDetails = if (source.readInt() == 0) {
                null
            } else {
                BankDetailsModel.CREATOR.createFromParcel(source)
            }
            return MerchantSettingsModel(
                id = id,
                currency = currency,
                cloudPaymentsConnection = cloudPaymentsConnection,
                sberbankConnection = sberbankConnection,
                bankDetails = bankDetails,
            )
        }

        override fun newArray(size: Int): Array<MerchantSettingsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantSettingsModel> = MerchantSettingsCreator()
    }
}
