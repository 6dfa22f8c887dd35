/*
 * Holds the single public key for a payments connection, which Gson reads from the publicKey
 * field. It travels as a Parcelable whose only content is that one string.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CloudPaymentsConnectionModel(
    @field:SerializedName("publicKey")
    val publicKey: String,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudPaymentsConnectionModel) return false

        if (publicKey != other.publicKey) return false

        return true
    }

    /**
     * Equality and hash rest on publicKey alone, so two instances with the same key are
     * interchangeable as map keys.
     */
    override fun hashCode(): Int {
        return publicKey.hashCode()
    }

    override fun toString(): String {
        return "CloudPaymentsConnectionModel(" +
                "publicKey=$publicKey)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(publicKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudPaymentsConnectionModel> = CloudPaymentsConnectionCreator()
    }

    class CloudPaymentsConnectionCreator : Parcelable.Creator<CloudPaymentsConnectionModel> {
        /**
         * The !! throws NullPointerException if the parcel holds null where the key should be.
         */
        override fun createFromParcel(parcel: Parcel): CloudPaymentsConnectionModel {
            return CloudPaymentsConnectionModel(
                publicKey = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CloudPaymentsConnectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
