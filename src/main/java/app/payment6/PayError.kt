/*
 * Error wrapper that parcels itself by hand. It writes only the ValidationDetails constant's name
 * and rebuilds the constant from that name when read back.
 */
package app.payment6

import android.os.Parcel
import android.os.Parcelable

/**
 * Error that occurred during the payment.
 */
public class PayError internal constructor(public val code: ValidationDetails) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single string is written, so createFromParcel must read exactly one string to stay in
        // step.
        dest.writeString(code.name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PayError> = object : Parcelable.Creator<PayError> {
            override fun createFromParcel(source: Parcel): PayError {
                // valueOf throws if the name matches no constant, and !! throws if a null string
                // is read.
                return PayError(ValidationDetails.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<PayError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
