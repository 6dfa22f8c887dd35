/*
 * The outcome of the order check as a sealed type. Only RequiredData is Parcelable, and its
 * parceling is written by hand. writeToParcel and createFromParcel must handle the same fields in
 * the same order.
 */
package cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether an analyses order can be placed now: [Ok], or the personal data the patient still has
 * to give first, with what the profile already holds.
 */
sealed interface OrderCheck {

    object Ok : OrderCheck

    data class RequiredData(
        val surname: String?,
        val name: String?,
        val patronymic: String?,
        val birthday: String?,
        val email: String?,
        val isEmailVerified: Boolean,
        val phone: String?,
        val isPhoneVerified: Boolean,
    ) : OrderCheck, Parcelable {

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(surname)
            dest.writeString(name)
            dest.writeString(patronymic)
            dest.writeString(birthday)
            dest.writeString(email)
            // Booleans are written as the int 1 or 0. On reading, any nonzero value counts as
            // true.
            dest.writeInt(if (isEmailVerified) 1 else 0)
            dest.writeString(phone)
            dest.writeInt(if (isPhoneVerified) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RequiredData> {
                // Reads back in exactly the order writeToParcel writes. Swapping two string reads
                // would silently swap, say, name and surname.
                override fun createFromParcel(parcel: Parcel) = RequiredData(
                    surname = parcel.readString(),
                    name = parcel.readString(),
                    patronymic = parcel.readString(),
                    birthday = parcel.readString(),
                    email = parcel.readString(),
                    isEmailVerified = parcel.readInt() != 0,
                    phone = parcel.readString(),
                    isPhoneVerified = parcel.readInt() != 0,
                )

                // Returns an array of nulls of the requested size, as Parcelable arrays need.
                override fun newArray(size: Int): Array<RequiredData?> = arrayOfNulls(size)
            }
        }
    }
}
