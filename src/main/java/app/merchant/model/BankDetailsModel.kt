/*
 * Carries a merchant's bank details (two addresses, contacts, company name and two registration
 * numbers), filled by Gson from the annotated JSON keys and passed between Android components as a
 * Parcelable. Equality and hashing compare all seven fields. writeToParcel and BankDetailsCreator
 * must list the fields in the same order, since the parcel holds bare strings with no keys.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BankDetailsModel(
    @field:SerializedName("actualAddress")
    val actualAddress: String,
    @field:SerializedName("legalAddress")
    val legalAddress: String,
    @field:SerializedName("email")
    val email: String?,
    @field:SerializedName("phone")
    val phone: String?,
    @field:SerializedName("companyName")
    val companyName: String,
    @field:SerializedName("taxIdentificationNumber")
    val taxIdentificationNumber: String?,
    @field:SerializedName("primaryStateRegistrationNumber")
    val primaryStateRegistrationNumber: String?,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankDetailsModel) return false

        if (actualAddress != other.actualAddress) return false
        if (legalAddress != other.legalAddress) return false
        if (email != other.email) return false
        if (phone != other.phone) return false
        if (companyName != other.companyName) return false
        if (taxIdentificationNumber != other.taxIdentificationNumber) return false
        if (primaryStateRegistrationNumber != other.primaryStateRegistrationNumber) return false

        return true
    }

    /**
     * Folds the fields in declaration order as result = 31 * result + h, with 0 for a null
     * optional field, so objects equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = actualAddress.hashCode()
        result = 31 * result + legalAddress.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + companyName.hashCode()
        result = 31 * result + (taxIdentificationNumber?.hashCode() ?: 0)
        result = 31 * result + (primaryStateRegistrationNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BankDetailsModel(" +
                "actualAddress=$actualAddress, " +
                "legalAddress=$legalAddress, " +
                "email=$email, " +
                "phone=$phone, " +
                "companyName=$companyName, " +
                "taxIdentificationNumber=$taxIdentificationNumber, " +
                "primaryStateRegistrationNumber=$primaryStateRegistrationNumber)"
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is ignored, and the order of these seven writes is the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actualAddress)
        out.writeString(legalAddress)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(companyName)
        out.writeString(taxIdentificationNumber)
        out.writeString(primaryStateRegistrationNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankDetailsModel> = BankDetailsCreator()
    }

    class BankDetailsCreator : Parcelable.Creator<BankDetailsModel> {
        override fun createFromParcel(parcel: Parcel): BankDetailsModel {
            // The !! on the three non-null fields throws NullPointerException if the parcel held
            // null at that position, so writes and reads must stay aligned.
            return BankDetailsModel(
                actualAddress = parcel.readString()!!,
                legalAddress = parcel.readString()!!,
                email = parcel.readString(),
                phone = parcel.readString(),
                companyName = parcel.readString()!!,
                taxIdentificationNumber = parcel.readString(),
                primaryStateRegistrationNumber = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BankDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
