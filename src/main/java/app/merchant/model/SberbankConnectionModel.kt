/*
 * Names a merchant and a client-SDK flag, mapped from JSON by Gson. The class is Parcelable by
 * hand: writeToParcel stores the string and then the flag as an int. SberbankConnectionCreator
 * reads them in that order, so both sides must keep the same sequence.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SberbankConnectionModel(
    @field:SerializedName("merchant")
    val merchant: String,
    @field:SerializedName("useClientSdk")
    val useClientSdk: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchant)
        // The boolean is stored as the int 1 or 0, and the reader treats any non-zero value as
        // true.
        parcel.writeInt(if (useClientSdk) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class SberbankConnectionCreator : Parcelable.Creator<SberbankConnectionModel> {

        override fun createFromParcel(source: Parcel): SberbankConnectionModel {
            // readString()!! throws if the parcel holds a null string in this position.
            val merchant = source.readString()!!
            val useClientSdk = source.readInt() != 0
            return SberbankConnectionModel(
                merchant = merchant,
                useClientSdk = useClientSdk,
            )
        }

        override fun newArray(size: Int): Array<SberbankConnectionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SberbankConnectionModel> = SberbankConnectionCreator()
    }
}
